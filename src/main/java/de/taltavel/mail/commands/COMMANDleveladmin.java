/*
 * Handles the admin command "leveladmin" for any sender, player or console, that holds
 * LevelManager.Admin. With no arguments it lists the subcommands. With three arguments it runs
 * gebe, entfernen or setzen on an online player's level, and with two arguments sehen reports that
 * level. Each subcommand resolves the target by name and validates the amount with
 * Integer.parseInt. It then changes the level and messages both the sender and the target.
 */
package de.taltavel.mail.commands;

import de.taltavel.mail.Plugin;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMANDleveladmin implements CommandExecutor {

    public COMMANDleveladmin(Plugin plugin) {
        // The constructor only binds this instance as executor of "leveladmin"; it keeps no
        // reference to the plugin.
        plugin.getCommand("leveladmin").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String Commandlabel, String[] args) {

        if (cmd.getName().equalsIgnoreCase("leveladmin")) {
            // Without the permission nothing is sent and the method falls through to return false.
            if (sender.hasPermission("LevelManager.Admin")) {
                if (args.length == 0) {
                    sender.sendMessage("§e==========={§6§lLevelManager §c(ADMIN)§e}===========");
                    sender.sendMessage("§6/Lvla gebe §8<SPIELERNAME> <ANZAHL>");
                    sender.sendMessage("      §e§l= §eGebe dem gewünschtem Spieler Level.");
                    sender.sendMessage("§6/Lvla entfernen §8<SPIELERNAME> <ANZAHL>");
                    sender.sendMessage("      §e§l= §eEntferne dem gewünschtem Spieler Level.");
                    sender.sendMessage("§6/Lvla setzen §8<SPIELERNAME> <ANZAHL>");
                    sender.sendMessage("      §e§l= §eSetze die Level des gewünschtem Spieler.");
                    sender.sendMessage("§6/Lvla sehen §8<SPIELERNAME>");
                    sender.sendMessage("      §e§l= §eSehe die Level des Spielers.");
                }
                // The three subcommand checks are separate ifs rather than else-ifs, but a first
                // argument can match at most one keyword, so at most one of them runs.
                if (args.length == 3) {
                    if (args[0].equalsIgnoreCase("gebe")) {
                        String playername = args[1];
                        // The target is looked up before the amount is parsed, so an offline name
                        // is reported even when the amount is also invalid.
                        Player target = Bukkit.getPlayer(playername);
                        String wieviel = args[2];
                        if (target == null) {
                            sender.sendMessage(Plugin.getprefix()+"§7Dieser Spieler ist nicht online!");
                            return true;
                        }
                        try {
                            // This parse only validates; the value is parsed again at each use and
                            // gives the same int every time. Text such as "abc", or a number
                            // outside int range, is refused here.
                            Integer.parseInt(wieviel);
                        } catch (NumberFormatException e) {
                            sender.sendMessage(Plugin.getprefix()+"§7Bitte gib eine gültige Anzahl an!");
                            return true;
                        }
                        // Example: a target at level 5 with "gebe <name> 3" ends at level 8.
                        target.setLevel(target.getLevel()+Integer.parseInt(wieviel));
                        sender.sendMessage(Plugin.getprefix()+"§7Du hast soeben §e"+Integer.parseInt(wieviel)+" Level§7 an §e"+target.getName()+" §7gesendet!");
                        // sender.getName() works for a console sender as well, so the target
                        // always learns who sent the levels.
                        target.sendMessage(Plugin.getprefix()+"§7Du hast soeben §e"+Integer.parseInt(wieviel)+"§e Level §7von §e"+sender.getName()+ " §7erhalten!");
                    }
                    if (args[0].equalsIgnoreCase("entfernen")) {
                        String playername = args[1];
                        Player target = Bukkit.getPlayer(playername);
                        String wieviel = args[2];
                        if (target == null) {
                            sender.sendMessage(Plugin.getprefix()+"§7Dieser Spieler ist nicht online!");
                            return true;
                        }
                        try {
                            Integer.parseInt(wieviel);
                        } catch (NumberFormatException e) {
                            sender.sendMessage(Plugin.getprefix()+"§7Bitte gib eine gültige Anzahl an!");
                            return true;
                        }
                        // Subtracts the amount from the current level; a target at 5 with
                        // "entfernen <name> 3" ends at 2.
                        target.setLevel(target.getLevel()-Integer.parseInt(wieviel));
                        sender.sendMessage(Plugin.getprefix()+"§7Du hast soeben §e"+Integer.parseInt(wieviel)+" Level§7 von §e"+target.getName()+" §7entfernt!");
                        target.sendMessage(Plugin.getprefix()+"§e"+sender.getName()+" §7hat dir soeben §e"+Integer.parseInt(wieviel)+" §eLevel §7abgezogen!");
                    }
                    if (args[0].equalsIgnoreCase("setzen")) {
                        String playername = args[1];
                        Player target = Bukkit.getPlayer(playername);
                        String wieviel = args[2];
                        if (target == null) {
                            sender.sendMessage(Plugin.getprefix()+"§7Dieser Spieler ist nicht online!");
                            return true;
                        }
                        try {
                            Integer.parseInt(wieviel);
                        } catch (NumberFormatException e) {
                            sender.sendMessage(Plugin.getprefix()+"§7Bitte gib eine gültige Anzahl an!");
                            return true;
                        }
                        // Replaces the level outright and ignores the previous value; "setzen
                        // <name> 7" gives 7 whatever the target had.
                        target.setLevel(Integer.parseInt(wieviel));
                        sender.sendMessage(Plugin.getprefix()+"§7Du hast die Level von §e"+target.getName()+"§7soeben auf §e"+Integer.parseInt(wieviel)+"§7gesetzt!");
                        target.sendMessage(Plugin.getprefix()+"§e"+sender.getName()+" §7hat deine Level soeben auf §e"+Integer.parseInt(wieviel)+" §7gesetzt!");
                    }
                    }
                // sehen takes only a name, so it needs exactly two arguments and changes nothing.
                if (args.length == 2) {
                    if (args[0].equalsIgnoreCase("sehen")) {
                        String playername = args[1];
                        Player target = Bukkit.getPlayer(playername);
                        if (target == null) {
                            sender.sendMessage(Plugin.getprefix()+"§7Dieser Spieler ist nicht online!");
                            return true;
                        }
                        sender.sendMessage(Plugin.getprefix()+"§e"+target.getName()+" §7besitzt §e"+target.getLevel()+" Level§7!");
                    }
                }
            }
        }

        // Every path that did not return early reaches this line, including successful changes; on
        // false Bukkit shows the command's usage text.
        return false;
}
}
