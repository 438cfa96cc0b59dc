package sch.plugins.generator;

import static org.bukkit.ChatColor.BLUE;
import static org.bukkit.ChatColor.GOLD;
import static org.bukkit.ChatColor.GREEN;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class MainTest {

    @TempDir
    File plugins;
    Server server;
    JavaPlugin main;
    Player steve;

    // Enables Main as the stand-in server does; Steve stands in block -4 64 -11.
    @BeforeEach
    void enable() throws Exception {
        // Creating a Server also points Bukkit.getWorld at it, so drops land in this server's
        // world.
        server = new Server();
        main = server.enable(getClass().getClassLoader(), plugins);
        steve = new Player("Steve", new Location(server.getWorld("world"), -3.7, 64.5, -10.2));
    }

    @Test
    void eachGeneratorIsStoredAndDropsThereEveryTwentyTicks() throws Exception {
        String[] keys = {"Iron", "Gold", "Diamond", "Redstone", "Coal", "Emerald"};
        String[] materials = {"IRON_INGOT", "GOLD_INGOT", "DIAMOND", "REDSTONE", "COAL", "EMERALD"};
        List<String> drops = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // The x coordinate -3.7 - i floors to block -4 - i (i = 2 gives -5.7, so block -6),
            // which puts the six generators in six different blocks.
            steve.teleport(new Location(server.getWorld("world"), -3.7 - i, 64.5, -10.2));
            String name = keys[i].toLowerCase();
            steve.permissions.add("sch.generator." + name);
            server.dispatchCommand(steve, "setgenerator " + name);
            // Indexing by i assumes that each successful command adds exactly one message.
            String message = steve.messages.get(i);
            // Case is ignored, so the echoed name may be "iron" or "Iron".
            assertTrue(message.equalsIgnoreCase(GREEN + "De generator " + GOLD + name + GREEN + " is gemaakt."), message);
            drops.add("drop " + materials[i] + " at world " + (-4 - i) + " 64 -11");
        }
        assertSame(main, Main.getPlugin());
        // Reading the file directly proves it was saved; the folder name Generator comes from
        // plugin.yml's name through Server.enable.
        Map<String, Object> config = new Yaml().load(Files.readString(plugins.toPath().resolve("Generator/config.yml")));
        assertEquals("world", config.get("world"));
        for (int i = 0; i < 6; i++) {
            assertEquals(Map.of("X", -4 - i, "Y", 64, "Z", -11), config.get(keys[i]), keys[i]);
        }
        // Tick 1 is the first run and ticks 2 to 20 drop nothing, so tick 21 runs again with a
        // 20-tick period; only the 1-tick steps expect drops, in the same order the generators
        // were set.
        for (int ticks : new int[] {1, 19, 1}) {
            // Clearing first makes each step compare only its own drops.
            server.getWorld("world").drops.clear();
            server.getScheduler().tick(ticks);
            assertEquals(ticks == 1 ? drops : List.of(), server.getWorld("world").drops);
        }
    }

    @Test
    void onlyPermissionHoldersGetUsageOrStore() {
        String noRights = BLUE + "[" + GOLD + "SCH" + BLUE + "]" + GREEN + " Je hebt hiervoor geen rechten.";
        // Without sch.generator.iron the named command is refused, and without sch.generator the
        // bare command is refused too.
        server.dispatchCommand(steve, "setgenerator iron");
        server.dispatchCommand(steve, "setgenerator");
        steve.permissions.add("sch.generator");
        server.dispatchCommand(steve, "setgenerator");
        assertEquals(List.of(noRights, noRights, GREEN + "/setgenerator <gen>"), steve.messages);
        // getDouble gives 0.0 for a missing path, so this shows Iron was not stored (a stored Y
        // would be 64).
        assertEquals(0.0, main.getConfig().getDouble("Iron.Y"));
    }

    @Test
    void consoleUnknownNameAndTwoArgumentsGetNoReply() {
        CommandSender console = new CommandSender("console");
        steve.permissions.addAll(List.of("sch.generator", "sch.generator.iron"));
        // The command counts as handled (true) even though a console, which is not a Player, gets
        // no reply.
        assertTrue(server.dispatchCommand(console, "setgenerator iron"));
        assertTrue(server.dispatchCommand(steve, "setgenerator wood"));
        assertTrue(server.dispatchCommand(steve, "setgenerator iron gold"));
        assertEquals(List.of(), console.messages);
        assertEquals(List.of(), steve.messages);
        assertEquals(0.0, main.getConfig().getDouble("Iron.Y"));
        // A command not labelled setgenerator is left unhandled.
        assertFalse(main.onCommand(steve, new Command("generator"), "generator", new String[0]));
    }

    @Test
    void storedGeneratorsKeepDroppingAfterRestart() throws Exception {
        steve.permissions.add("sch.generator.coal");
        server.dispatchCommand(steve, "setgenerator coal");
        // The new server reads config.yml from the same folder and takes over Bukkit.getWorld, so
        // its drops come only from the stored coal generator.
        Server restarted = new Server();
        restarted.enable(getClass().getClassLoader(), plugins);
        restarted.getScheduler().tick(1);
        assertTrue(restarted.getWorld("world").drops.contains("drop COAL at world -4 64 -11"));
    }
}
