/*
 * Handles the player command "level". With no arguments it shows the sender's experience level and
 * the gift syntax. With "schenken <name> <amount>" it moves levels from the sender to another
 * online player. The constructor registers the instance as executor, so Bukkit calls onCommand on
 * each use. The gift path checks permission, target presence, self-gift, number format, own
 * balance and sign in that order, and stops at the first failure with a prefixed reply.
 */
package de.taltavel.mail.commands;

import de.taltavel.mail.Plugin;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMANDlevel implements CommandExecutor {

    public COMMANDlevel(Plugin plugin) {
        plugin.getCommand("level").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String Commandlabel, String[] args) {

        if (cmd.getName().equalsIgnoreCase("level")) {
            // Only players have a level to show or give, so a console sender gets just a log line.
            if (sender instanceof Player) {
                Player p = (Player) sender;
                // Argument counts other than 0 and 3, or a first word other than schenken, send
                // nothing and fall through to return false.
                if (args.length == 0) {
                    p.sendMessage("§e==========={§6§lLevelManager§e}===========");
                    p.sendMessage("§7Deine Level§8: §e" + p.getLevel());
                    sender.sendMessage("§6/Lvl schenken §8<SPIELERNAME> <ANZAHL>");
                    sender.sendMessage("      §e§l= §eSchenke dem gewünschtem Spieler Level.");
                }
                if (args.length == 3) {
                    if (args[0].equalsIgnoreCase("schenken")) {
                        if (p.hasPermission("LevelManager.Schenken") ) {
                            String wieviel = args[2];
                            String playername = args[1];
                            Player target = Bukkit.getPlayer(playername);
                            if (target == null) {
                                p.sendMessage(Plugin.getprefix()+"§7Dieser Spieler ist nicht online!");
                                return true;
                            }
                            // Comparing the resolved name rather than args[1] also catches a
                            // partial name that Bukkit.getPlayer matched to the sender.
                            if (target.getName().equals(p.getName())) {
                                p.sendMessage(Plugin.getprefix()+"§7Du kannst dir selber keine Level schenken!");
                                return true;
                            }
                            try {
                                // Parsed here only to validate; out-of-range text such as
                                // 3000000000 also throws and is refused.
                                Integer.parseInt(wieviel);
                            } catch (NumberFormatException e) {
                                p.sendMessage(Plugin.getprefix()+"§7Bitte gib eine gültige Anzahl an!");
                                return true;
                            }
                            if (Integer.parseInt(wieviel) > p.getLevel()) {
                                p.sendMessage(Plugin.getprefix()+"§7Du kannst nicht mehr Level verschenken als du selber besitzt!");
                                return true;
                            }
                            // a negative amount would take levels from the target
                            if (Integer.parseInt(wieviel) < 0) {
                                p.sendMessage(Plugin.getprefix()+"§7Du kannst keine negativen Level verschenken!");
                                return true;
                            }
                            // Example: a sender at level 10 gives 4, so 4 > 10 fails and 4 is not
                            // negative; the sender drops to 6 and the target rises by 4.
                            p.setLevel(p.getLevel()-Integer.parseInt(wieviel));
                            target.setLevel(target.getLevel()+Integer.parseInt(wieviel));
                            p.sendMessage(Plugin.getprefix()+"§7Du hast soeben §e"+target.getName()+" "+Integer.parseInt(wieviel)+" Level §7geschenkt!");
                            target.sendMessage(Plugin.getprefix()+"§e"+sender.getName()+" §7 hat dir soeben §e"+Integer.parseInt(wieviel)+" §eLevel §7geschenkt!");
                        } else {
                            p.sendMessage(Plugin.getprefix()+"§7Dafür hast du keine Rechte!");
                        }
                    }
                }
            } else {
                System.out.print("Dieser befehl kann nur von einem Spieler und nicht von der Konsole benutzt werden!");
            }


        }

        // Every path without an early return ends here, including a successful gift; on false
        // Bukkit answers with the command's usage text.
        return false;
    }
}
