/*
 * Bukkit entry point: enabling creates both level command handlers, and the static prefix starts
 * their chat replies.
 */
package de.taltavel.mail;

import de.taltavel.mail.commands.COMMANDlevel;
import de.taltavel.mail.commands.COMMANDleveladmin;

import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin {

    public static String prefix = "§8[§6§lLevelManager§8] ";

    COMMANDlevel level;
    COMMANDleveladmin leveladmin;

    @Override
    public void onEnable() {
        System.out.print("LevelManager von Tobmar wurde gestartet!");
        // Each constructor binds itself through getCommand, so both commands must be declared in
        // the plugin description.
        level = new COMMANDlevel(this);
        leveladmin = new COMMANDleveladmin(this);
    }

    @Override
    public void onDisable() {
        System.out.print("LevelManager von Tobmar wurde gestoppt!");
    }

    public static String getprefix() {
        return prefix;
    }

}
