// A stand-in for the Bukkit API, not the real one.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.inventory.ItemStack;

public class World {

    /** Every item dropped in this world, as "drop MATERIAL at WORLD X Y Z". */
    public final List<String> drops = new ArrayList<>();
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Puts the item into this world at exactly that location and prints it on the server's console.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        String drop = "drop " + item.getType() + " at " + name + " " + number(location.x) + " "
                + number(location.y) + " " + number(location.z);
        drops.add(drop);
        System.out.println(drop);
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
