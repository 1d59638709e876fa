/*
 * Drives the level plug-in end to end through the server class in org.bukkit. Each test builds a
 * fresh server with one operator and one ordinary player, then loads the plug-in so its commands
 * are declared and enabled. It then types command lines and checks the captured standard output
 * and the players' levels. Every message a sender receives is printed as its name, a colon and the
 * text, so the tests match on those prefixes. The Server constructor also sets the static server
 * that Bukkit.getPlayer reads, so level() and the setLevel calls reach the current test's players.
 */
package de.taltavel.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Each job of JOBS.md, through plugin.yml, Plugin.onEnable() and typed lines, as the stand-in server runs them. */
public class LevelManagerTest {

    /**
     * Kept static so stop() can put the real output back after start() replaced it with the
     * capture stream.
     */
    private static final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Read when the test instance is built, before start() loads the plug-in; the expected
     * messages place it right after the sender's name and colon.
     */
    private final String prefix = Plugin.getprefix();
    private Server server;
    private JavaPlugin plugin;

    @Before
    public void start() throws Exception {
        // Autoflush with UTF-8 keeps the section signs in the messages intact as bytes, and
        // setting it before load means the start message is captured too.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        // The op: prefix makes the first player an operator, who passes every permission check;
        // the second player passes none.
        server = new Server("op:Alice", "Bob");
        plugin = server.load(getClass().getClassLoader());
    }

    @After
    public void stop() {
        System.setOut(stdout);
    }

    private String type(String line) throws Exception {
        // Clears earlier output first, so the returned text holds only what this one line made the
        // server print.
        out.reset();
        server.dispatch(line);
        return out.toString("UTF-8");
    }

    /** Types the line and checks that each of the messages was told. */
    private void told(String line, String... messages) throws Exception {
        String said = type(line);
        for (String message : messages) {
            assertTrue(said, said.contains(message));
        }
    }

    private int level(String name) {
        return Bukkit.getPlayer(name).getLevel();
    }

    @Test
    public void startJoinsBothCommandsAndStops() throws Exception {
        // The buffer has not been reset since start(), so it still holds what onEnable printed.
        assertTrue(out.toString("UTF-8").contains("LevelManager von Tobmar wurde gestartet!"));
        told("Alice /level", "Alice: §7Deine Level§8: §e0");
        told("Alice /leveladmin", "Alice: §6/Lvla gebe");
        plugin.onDisable();
        assertTrue(out.toString("UTF-8").contains("LevelManager von Tobmar wurde gestoppt!"));
    }

    @Test
    public void playerSeesOwnLevel() throws Exception {
        Bukkit.getPlayer("Alice").setLevel(7);
        told("Alice /lvl", "Alice: §7Deine Level§8: §e7", "Alice: §6/Lvl schenken");
    }

    @Test
    public void consoleIsRefusedLevel() throws Exception {
        told("/level", "Dieser befehl kann nur von einem Spieler");
    }

    @Test
    public void giftMovesLevels() throws Exception {
        Bukkit.getPlayer("Alice").setLevel(10);
        // Ten minus three leaves seven with the giver, and the receiver goes from zero to three.
        told("Alice /lvl schenken Bob 3", "Alice: " + prefix + "§7Du hast soeben §eBob 3 Level", "Bob: " + prefix + "§eAlice §7 hat dir soeben §e3");
        assertEquals(7, level("Alice"));
        assertEquals(3, level("Bob"));
    }

    @Test
    public void giftRefusals() throws Exception {
        Bukkit.getPlayer("Alice").setLevel(10);
        // Every refusal below must leave both levels untouched, as the two asserts at the end
        // check.
        told("Bob /lvl schenken Alice 1", "Bob: " + prefix + "§7Dafür hast du keine Rechte!");
        told("Alice /lvl schenken Carl 1", "Alice: " + prefix + "§7Dieser Spieler ist nicht online!");
        // Server looks players up in lower case, so this name reaches the giver himself.
        told("Alice /lvl schenken alice 1", "Alice: " + prefix + "§7Du kannst dir selber keine Level schenken!");
        // Eleven is one more than the ten the giver holds.
        told("Alice /lvl schenken Bob 11", "Alice: " + prefix + "§7Du kannst nicht mehr Level verschenken");
        told("Alice /lvl schenken Bob -1", "Alice: " + prefix + "§7Du kannst keine negativen Level verschenken!");
        told("Alice /lvl schenken Bob zwei", "Alice: " + prefix + "§7Bitte gib eine gültige Anzahl an!");
        assertEquals(10, level("Alice"));
        assertEquals(0, level("Bob"));
    }

    @Test
    public void adminHelpOnlyForAdmins() throws Exception {
        told("Alice /lvla", "Alice: §6/Lvla gebe", "Alice: §6/Lvla entfernen", "Alice: §6/Lvla setzen", "Alice: §6/Lvla sehen");
        // A player without permission gets no reply at all, so the captured output is empty.
        assertEquals("", type("Bob /lvla"));
    }

    @Test
    public void adminGivesLevels() throws Exception {
        told("Alice /lvla gebe Bob 5", "Alice: " + prefix + "§7Du hast soeben §e5 Level§7 an §eBob", "Bob: " + prefix + "§7Du hast soeben §e5§e Level §7von §eAlice");
        assertEquals(5, level("Bob"));
    }

    @Test
    public void adminRemovesLevels() throws Exception {
        Bukkit.getPlayer("Bob").setLevel(5);
        // Five minus two leaves three.
        told("Alice /lvla entfernen Bob 2", "Alice: " + prefix + "§7Du hast soeben §e2 Level§7 von §eBob", "Bob: " + prefix + "§eAlice §7hat dir soeben §e2");
        assertEquals(3, level("Bob"));
    }

    @Test
    public void adminSetsLevels() throws Exception {
        told("Alice /lvla setzen Bob 42", "Alice: " + prefix + "§7Du hast die Level von §eBob", "Bob: " + prefix + "§eAlice §7hat deine Level soeben auf §e42");
        assertEquals(42, level("Bob"));
    }

    @Test
    public void adminSeesLevel() throws Exception {
        Bukkit.getPlayer("Bob").setLevel(4);
        // No name comes before the slash, so dispatch runs the line as the console, which holds
        // every permission.
        told("/lvla sehen Bob", "CONSOLE: " + prefix + "§eBob §7besitzt §e4 Level§7!");
    }

    @Test
    public void adminCommandsRefuseAPlayerNotOnlineOrNoNumber() throws Exception {
        for (String line : new String[] {"gebe Carl 1", "entfernen Carl 1", "setzen Carl 1", "sehen Carl"}) {
            told("Alice /lvla " + line, "Alice: " + prefix + "§7Dieser Spieler ist nicht online!");
        }
        for (String command : new String[] {"gebe", "entfernen", "setzen"}) {
            // The value 1.5 is not a whole number, so each subcommand that takes an amount must
            // reject it and leave the level at zero.
            told("Alice /lvla " + command + " Bob 1.5", "Alice: " + prefix + "§7Bitte gib eine gültige Anzahl an!");
        }
        assertEquals(0, level("Bob"));
    }
}
