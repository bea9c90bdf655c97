// Stand-in for the game server's API.
package org.bukkit.command;

public class Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean done = executor != null && executor.onCommand(sender, this, label, args);
        // A false result sends the command's usage, as the host does.
        if (!done) sender.sendMessage("/" + label);
        return done;
    }
}
