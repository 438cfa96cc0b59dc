// A stand-in for the Bukkit API, not the real one.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {

    /** Every message sent to this sender, colour codes included. */
    public final List<String> messages = new ArrayList<>();
    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    /**
     * Delivers the message to this sender and prints it on the server's console as "[name] text",
     * without its colour codes.
     */
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
    }
}
