// Stand-in for the game server's API.
package org.bukkit.command;

import org.bukkit.Bukkit;

/** The console; messages to it print as they are. */
public class CommandSender {

    private final String name;

    public CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print(message);
    }
}
