// Stand-in for the Minecraft server's Bukkit API: an online player and the experience level they hold.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private int level;

    public Player(String name, boolean op) {
        super(name, op);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
