// Stand-in for the Minecraft server's Bukkit API: a command that a plugin.yml declares.
package org.bukkit.command;

public class Command {

    private final String name;
    private CommandExecutor executor;

    public Command(String name) {
        this.name = name;
    }

    /** The name in plugin.yml, also when the command was typed under an alias. */
    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
