// Stand-in for the Minecraft server's Bukkit API: what a plug-in's main class extends.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** The command of that name that the plug-in's plugin.yml declares. */
    public Command getCommand(String name) {
        // Any plug-in's command; Bukkit's gives only this plug-in's.
        return Bukkit.getServer().getCommand(name);
    }
}
