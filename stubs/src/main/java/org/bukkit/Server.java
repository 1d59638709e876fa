// Stand-in for the Minecraft server: loads a plug-in from its plugin.yml and runs the commands typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final CommandSender console = new CommandSender("CONSOLE", true);

    /** The players online; "op:" before a name makes that player an operator. */
    public Server(String... names) {
        for (String name : names) {
            boolean op = name.startsWith("op:");
            Player player = new Player(op ? name.substring(3) : name, op);
            players.put(player.getName().toLowerCase(), player);
        }
        // Each new Server replaces the last; Bukkit's setServer throws once a server is set.
        Bukkit.server = this;
    }

    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    /** The command of that name or alias, case aside, or null. */
    public Command getCommand(String label) {
        return commands.get(label.toLowerCase());
    }

    /** Reads plugin.yml from the plug-in's class loader, declares its commands, creates its main class and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
            Command command = new Command(entry.getKey());
            commands.put(entry.getKey().toLowerCase(), command);
            for (String alias : (List<String>) entry.getValue().getOrDefault("aliases", Collections.emptyList())) {
                commands.put(alias.toLowerCase(), command);
            }
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    /** Runs a typed line: "NAME /command args" as that online player, "/command args" as the console. */
    public void dispatch(String line) {
        String[] words = line.trim().split("\\s+");
        int at = words[0].startsWith("/") ? 0 : 1;
        CommandSender sender = at == 0 ? console : getPlayer(words[0]);
        if (sender == null) {
            System.out.print("No player online by the name " + words[0]);
            return;
        }
        try {
            String label = words[at].substring(1);
            Command command = getCommand(label);
            if (command == null) {
                sender.sendMessage("Unknown command: " + words[at]);
            } else {
                // The result is ignored here; Bukkit shows the plugin.yml usage when a command
                // returns false.
                command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
            }
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while running the command: " + e);
        }
    }

    /** Arguments: the plug-in's jar, then the players online ("op:Alice Bob"); then one command a line. */
    public static void main(String[] args) throws Exception {
        // as in a server's log, each print stands on a line of its own
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8") {
            @Override
            public void print(String s) {
                super.print(s + System.lineSeparator());
            }
        });
        Server server = new Server(Arrays.copyOfRange(args, 1, args.length));
        JavaPlugin plugin = server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                server.dispatch(line);
            }
        }
        plugin.onDisable();
    }
}
