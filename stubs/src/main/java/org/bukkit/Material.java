// A stand-in for the Bukkit API, not the real one.
package org.bukkit;

public enum Material {
    IRON_INGOT, GOLD_INGOT, DIAMOND, REDSTONE, COAL, EMERALD
}
