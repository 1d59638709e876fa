// Stand-in for the Minecraft server's Bukkit API: the server a plug-in runs in.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    public static Server getServer() {
        return server;
    }

    /** The online player of that name, case aside, or null. */
    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }
}
