// A stand-in for a Bukkit server, not the real one: the world "world", the player Steve, the jars
// in ./plugins, and lines typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final World world = new World("world");
    private final Map<String, JavaPlugin> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public Server() {
        // Every new Server replaces the static server, unlike real Bukkit, whose setServer refuses
        // to set a second one.
        Bukkit.server = this;
    }

    public World getWorld(String name) {
        // This stub knows only the world named "world".
        return world.getName().equals(name) ? world : null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Reads the loader's plugin.yml, creates its main class with the data folder pluginsFolder/name,
     * takes its commands and enables it.
     */
    @SuppressWarnings("unchecked")
    public JavaPlugin enable(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, name));
        for (String label : ((Map<String, Object>) description.get("commands")).keySet()) {
            commands.put(label, plugin);
        }
        plugin.onEnable();
        System.out.println("Enabled plug-in " + name);
        return plugin;
    }

    /**
     * Runs "LABEL ARGS..." for the sender through the plug-in that declares LABEL.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        // Labels match case-sensitively and plugin.yml aliases are never registered, unlike
        // Bukkit's command map, which lowercases the label and also registers aliases.
        JavaPlugin plugin = commands.get(words[0]);
        if (plugin == null) {
            System.out.println("Unknown command");
            return false;
        }
        return plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        File plugins = new File("plugins");
        plugins.mkdirs();
        for (File jar : plugins.listFiles((folder, name) -> name.endsWith(".jar"))) {
            server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}), plugins);
        }
        Player steve = new Player("Steve", new Location(server.world, 0, 64, 0));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            String[] words = line.trim().split(" +");
            if (words[0].equals("tp")) {
                steve.teleport(new Location(server.world, Double.parseDouble(words[1]),
                        Double.parseDouble(words[2]), Double.parseDouble(words[3])));
            } else if (words[0].equals("perm")) {
                steve.permissions.add(words[1]);
            } else if (words[0].equals("tick")) {
                server.scheduler.tick(Integer.parseInt(words[1]));
            } else {
                server.dispatchCommand(line.startsWith("/") ? steve : new CommandSender("console"), line.replaceFirst("^/", ""));
            }
        }
    }
}
