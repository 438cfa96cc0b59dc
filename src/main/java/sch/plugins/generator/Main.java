/*
 * Registers a server plugin that lets permitted players save generator points and then drops items
 * at those points on a fixed timer. The /setgenerator command writes a world name and block
 * coordinates under one of six keys (Iron, Diamond, Gold, Redstone, Coal, Emerald) into the plugin
 * config and saves it. onEnable starts one repeating task that reads those coordinates back from
 * the same config on every run, so a new point takes effect on the next run without a restart. The
 * static plugin reference set in onEnable is what both the command and the task use to reach the
 * config and scheduler.
 */
package sch.plugins.generator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    /**
     * Shared handle to the running plugin, assigned in onEnable; getPlugin and the scheduled task
     * read it, so it is null until the plugin has been enabled.
     */
    static Plugin plugin;

    /**
     * Stores the instance before calling Generator, because Generator and its task reach the
     * scheduler and config through getPlugin().
     */
    public void onEnable() {
        this.plugin = this;
        getServer().getPluginManager().registerEvents(this, this);
        World world = getServer().getWorld("world");
        // The task is scheduled once per enable; the world passed here is not read inside the
        // task, which looks up the world named "world" on each run.
        Generator(world);
    }

    public static Plugin getPlugin() {
        return plugin;
    }

    /**
     * Handles only the "setgenerator" label and returns false for any other, which lets the server
     * show the command's usage text.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        // Shared no-permission reply in Dutch, built once and sent by every branch that denies
        // access.
        String perms = ChatColor.BLUE + "[" + ChatColor.GOLD + "SCH" + ChatColor.BLUE + "]" + ChatColor.GREEN + " Je hebt hiervoor geen rechten.";
        if(commandLabel.equalsIgnoreCase("setgenerator")) {
            // Console and other non-player senders get no reply, and true is returned so no usage
            // text appears.
            if(!(sender instanceof Player)) {
                return true;
            }
            Player p = (Player)sender;
            // With no arguments a player holding sch.generator sees the usage line; argument
            // counts above one fall through without any action.
            if (args.length == 0) {
                if (!p.hasPermission("sch.generator")) {
                    p.sendMessage(perms);
                    return true;
                } else {
                    p.sendMessage(ChatColor.GREEN + "/setgenerator <gen>");
                }
            } else if (args.length == 1) {
                if (args[0].equalsIgnoreCase("iron")) {
                    if (p.hasPermission("sch.generator.iron")) {
                        // The world name is stored, but the drop task never reads this key and
                        // always uses the world named "world".
                        getConfig().set("world", p.getLocation().getWorld().getName());
                        // Block coordinates are floored integers, e.g. a player standing at x =
                        // -12.7 saves -13, so the point is the corner of the block the player
                        // stands in.
                        getPlugin().getConfig().set("Iron.X", p.getLocation().getBlockX());
                        getPlugin().getConfig().set("Iron.Y", p.getLocation().getBlockY());
                        getPlugin().getConfig().set("Iron.Z", p.getLocation().getBlockZ());
                        // Writes immediately so the point survives a restart; setting a name again
                        // overwrites the previous point.
                        getPlugin().saveConfig();
                        p.sendMessage(ChatColor.GREEN + "De generator " + ChatColor.GOLD + "iron" + ChatColor.GREEN + " is gemaakt.");
                    } else {
                        p.sendMessage(perms);
                    }
                }
                if (args[0].equalsIgnoreCase("diamond")) {
                    if (p.hasPermission("sch.generator.diamond")) {
                        getConfig().set("world", p.getLocation().getWorld().getName());
                        getPlugin().getConfig().set("Diamond.X", p.getLocation().getBlockX());
                        getPlugin().getConfig().set("Diamond.Y", p.getLocation().getBlockY());
                        getPlugin().getConfig().set("Diamond.Z", p.getLocation().getBlockZ());
                        getPlugin().saveConfig();
                        p.sendMessage(ChatColor.GREEN + "De generator " + ChatColor.GOLD + "diamond" + ChatColor.GREEN + " is gemaakt.");
                    } else {
                        p.sendMessage(perms);
                    }
                }
                if (args[0].equalsIgnoreCase("gold")) {
                    if (p.hasPermission("sch.generator.gold")) {
                        getConfig().set("world", p.getLocation().getWorld().getName());
                        getPlugin().getConfig().set("Gold.X", p.getLocation().getBlockX());
                        getPlugin().getConfig().set("Gold.Y", p.getLocation().getBlockY());
                        getPlugin().getConfig().set("Gold.Z", p.getLocation().getBlockZ());
                        getPlugin().saveConfig();
                        p.sendMessage(ChatColor.GREEN + "De generator " + ChatColor.GOLD + "gold" + ChatColor.GREEN + " is gemaakt.");
                    } else {
                        p.sendMessage(perms);
                    }
                }
                if (args[0].equalsIgnoreCase("redstone")) {
                    if (p.hasPermission("sch.generator.redstone")) {
                        getConfig().set("world", p.getLocation().getWorld().getName());
                        getPlugin().getConfig().set("Redstone.X", p.getLocation().getBlockX());
                        getPlugin().getConfig().set("Redstone.Y", p.getLocation().getBlockY());
                        getPlugin().getConfig().set("Redstone.Z", p.getLocation().getBlockZ());
                        getPlugin().saveConfig();
                        p.sendMessage(ChatColor.GREEN + "De generator " + ChatColor.GOLD + "redstone" + ChatColor.GREEN + " is gemaakt.");
                    } else {
                        p.sendMessage(perms);
                    }
                }
                if (args[0].equalsIgnoreCase("coal")) {
                    if (p.hasPermission("sch.generator.coal")) {
                        getConfig().set("world", p.getLocation().getWorld().getName());
                        getPlugin().getConfig().set("Coal.X", p.getLocation().getBlockX());
                        getPlugin().getConfig().set("Coal.Y", p.getLocation().getBlockY());
                        getPlugin().getConfig().set("Coal.Z", p.getLocation().getBlockZ());
                        getPlugin().saveConfig();
                        p.sendMessage(ChatColor.GREEN + "De generator " + ChatColor.GOLD + "coal" + ChatColor.GREEN + " is gemaakt.");
                    } else {
                        p.sendMessage(perms);
                    }
                }
                if (args[0].equalsIgnoreCase("emerald")) {
                    if (p.hasPermission("sch.generator.emerald")) {
                        getConfig().set("world", p.getLocation().getWorld().getName());
                        getPlugin().getConfig().set("Emerald.X", p.getLocation().getBlockX());
                        getPlugin().getConfig().set("Emerald.Y", p.getLocation().getBlockY());
                        getPlugin().getConfig().set("Emerald.Z", p.getLocation().getBlockZ());
                        getPlugin().saveConfig();
                        p.sendMessage(ChatColor.GREEN + "De generator " + ChatColor.GOLD + "Emerald" + ChatColor.GREEN + " is gemaakt.");
                    } else {
                        p.sendMessage(perms);
                    }
                }
                // Runs for every one-argument call, including unknown names and denied
                // permissions, saving the config even when nothing changed.
                this.saveConfig();
            }
            // True for every setgenerator call, so the server never prints usage for this label.
            return true;
        }
        return false;
    }

    // Every 20 ticks, drops one item at each configured generator location
    public static void Generator(World world) {
        // Runs on the main server thread with no initial delay and a 20-tick period, so the first
        // drops happen on the next tick after enable and then about once a second at the normal
        // tick rate.
        getPlugin().getServer().getScheduler().scheduleSyncRepeatingTask(getPlugin(), new Runnable() {
            @Override
            public void run() {
                // The world and all coordinates are looked up anew each run, so points saved by
                // the command are picked up without rescheduling.
                World world = Bukkit.getWorld("world");
                // getDouble returns 0.0 for a missing key, so a generator that was never set still
                // drops its item at 0, 0, 0 in "world".
                double x = getPlugin().getConfig().getDouble("Iron.X");
                double y = getPlugin().getConfig().getDouble("Iron.Y");
                double z = getPlugin().getConfig().getDouble("Iron.Z");
                Location spawner = new Location(world, x, y, z);
                // dropItemNaturally places the item near the location with a small random offset,
                // so drops scatter slightly around the saved block corner.
                spawner.getWorld().dropItemNaturally(spawner, new ItemStack(Material.IRON_INGOT));

                World world2 = Bukkit.getWorld("world");
                double x2 = getPlugin().getConfig().getDouble("Gold.X");
                double y2 = getPlugin().getConfig().getDouble("Gold.Y");
                double z2 = getPlugin().getConfig().getDouble("Gold.Z");
                Location spawner2 = new Location(world2, x2, y2, z2);
                spawner2.getWorld().dropItemNaturally(spawner2, new ItemStack(Material.GOLD_INGOT));

                World world3 = Bukkit.getWorld("world");
                double x3 = getPlugin().getConfig().getDouble("Diamond.X");
                double y3 = getPlugin().getConfig().getDouble("Diamond.Y");
                double z3 = getPlugin().getConfig().getDouble("Diamond.Z");
                Location spawner3 = new Location(world3, x3, y3, z3);
                // The item lands at spawner3's coordinates; only the World object is taken from
                // the iron location, and every location here names the same world.
                spawner.getWorld().dropItemNaturally(spawner3, new ItemStack(Material.DIAMOND));

                World world4 = Bukkit.getWorld("world");
                double x4 = getPlugin().getConfig().getDouble("Redstone.X");
                double y4 = getPlugin().getConfig().getDouble("Redstone.Y");
                double z4 = getPlugin().getConfig().getDouble("Redstone.Z");
                Location spawner4 = new Location(world4, x4, y4, z4);
                spawner.getWorld().dropItemNaturally(spawner4, new ItemStack(Material.REDSTONE));

                World world5 = Bukkit.getWorld("world");
                double x5 = getPlugin().getConfig().getDouble("Coal.X");
                double y5 = getPlugin().getConfig().getDouble("Coal.Y");
                double z5 = getPlugin().getConfig().getDouble("Coal.Z");
                Location spawner5 = new Location(world5, x5, y5, z5);
                spawner.getWorld().dropItemNaturally(spawner5, new ItemStack(Material.COAL));

                World world6 = Bukkit.getWorld("world");
                double x6 = getPlugin().getConfig().getDouble("Emerald.X");
                double y6 = getPlugin().getConfig().getDouble("Emerald.Y");
                double z6 = getPlugin().getConfig().getDouble("Emerald.Z");
                Location spawner6 = new Location(world6, x6, y6, z6);
                // Each run drops exactly one item for each of the six keys, whether or not that
                // generator was ever configured.
                spawner6.getWorld().dropItemNaturally(spawner6, new ItemStack(Material.EMERALD));
            }
        }, 0, 20);
    }
}
