// Stand-in for the game server's API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

    private final boolean op;

    public Player(String name, boolean op) {
        super(name);
        this.op = op;
    }

    public boolean isOp() {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        // Prints name-tagged on the server rather than reaching a client.
        super.sendMessage("[" + getName() + "] " + message);
    }
}
