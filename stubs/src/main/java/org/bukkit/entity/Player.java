// A stand-in for the Bukkit API, not the real one.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    /** The permission nodes this player was given. */
    public final Set<String> permissions = new HashSet<>();
    private Location location;

    public Player(String name, Location location) {
        super(name);
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location location) {
        this.location = location;
    }

    public boolean hasPermission(String node) {
        return permissions.contains(node);
    }
}
