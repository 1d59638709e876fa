// Stand-in for the Minecraft server's Bukkit API: the console or a player who types a command.
package org.bukkit.command;

public class CommandSender {

    private final String name;
    private final boolean op;

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    /** An operator holds every permission, anybody else none, as for permissions no plugin.yml declares. */
    public boolean hasPermission(String permission) {
        return op;
    }

    public void sendMessage(String message) {
        System.out.print(name + ": " + message);
    }
}
