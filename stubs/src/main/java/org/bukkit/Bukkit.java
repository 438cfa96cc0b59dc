// A stand-in for the Bukkit API, not the real one.
package org.bukkit;

public final class Bukkit {

    static Server server;

    /**
     * Returns the running server's loaded world of that name, or null.
     */
    public static World getWorld(String name) {
        return server.getWorld(name);
    }
}
