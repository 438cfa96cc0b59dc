// A stand-in for the Bukkit API, not the real one.
package org.bukkit;

public enum ChatColor {
    BLUE('9'), GOLD('6'), GREEN('a');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /**
     * Returns the colour code a Minecraft client reads: the section sign and the colour's character.
     */
    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
