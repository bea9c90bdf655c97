/*
 * Handles the /astc command for operators, either printing help or usage text or changing the
 * plugin's two parallel lists, where the command at each index runs when the shortcut at the same
 * index is typed. Subcommand arguments are read as one text split at hyphens into two halves.
 * Additions and edits change the lists held by the plugin in place, copy them into the config and
 * save it, so they take effect at once without calling loadShortcuts.
 */
package me.obberex;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ShortCmd implements CommandExecutor {

    /**
     * Owner of the command and shortcut lists and of the config; every change below goes through
     * it.
     */
    private Shortcuts shortcuts;

    public ShortCmd(Shortcuts shortcuts) {
        this.shortcuts = shortcuts;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            // Non-operators get no reply, and returning true stops Bukkit from printing the usage
            // text.
            if (!player.isOp()) return true;

            if (args.length == 0) {
                player.sendMessage(ChatColor.GREEN + "Hi, if you want to see the commands " + ChatColor.YELLOW + "/astc help");
            } else if (args.length == 1) {
                if (args[0].equalsIgnoreCase("help")) {
                    player.sendMessage(ChatColor.AQUA + "- aShortcuts commands -");
                    player.sendMessage("§a□ §r/astc reload - §eReload the config.yml");
                    player.sendMessage("§a□ §r/astc show - §eShow the currents shortcuts");
                    player.sendMessage("§a□ §r/astc add <command>-<shortcut> - §eAdd a new shortcut");
                    player.sendMessage("§a□ §r/astc edit <shortcut>-<command> - §eEdit a shortcut");
                } else if (args[0].equalsIgnoreCase("reload")) {
                    // The config is re-read from disk first, because loadShortcuts builds its
                    // lists from the loaded config and may disable the plugin if the two lists
                    // differ in length.
                    shortcuts.reloadConfig();
                    shortcuts.loadShortcuts();
                    player.sendMessage(ChatColor.GREEN + shortcuts.getDescription().getName() + " - Version: " + shortcuts.getDescription().getVersion() + ":" + ChatColor.YELLOW + " reloaded");
                } else if (args[0].equalsIgnoreCase("show")) {
                    if (shortcuts.getCommands().isEmpty()) {
                        player.sendMessage(ChatColor.RED + "No shortcuts available");
                    } else {
                        player.sendMessage(ChatColor.YELLOW + "Available shortcuts:");
                        // Index i is read from both lists at once, which depends on loadShortcuts
                        // having made them the same length.
                        for (int i = 0; i < shortcuts.getCommands().size(); i++) {
                            player.sendMessage("- " + ChatColor.GREEN + shortcuts.getCommands().get(i) + " - " + shortcuts.getShortcuts().get(i));
                        }
                    }

                } else if (args[0].equalsIgnoreCase("add")) {
                    // A bare "add" or "edit" with no text after it only gets the usage help.
                    player.sendMessage(ChatColor.RED + "Insuficients arguments, try with /astc add <command>-<shortcut>");
                    player.sendMessage(ChatColor.AQUA + "Example: /astc add /gamemode 1-//gm1");
                } else if (args[0].equalsIgnoreCase("edit")) {
                    player.sendMessage(ChatColor.RED + "Insuficients arguments, try with /astc edit <shortcut>-<command>");
                    player.sendMessage(ChatColor.AQUA + "Example: /astc edit //gm1-/gamemode 2");
                }
            } else {

                // Example: args ["add", "/gamemode", "1-//gm1"] are joined as "/gamemode 1-//gm1"
                // and split into ["/gamemode 1", "//gm1"]. Text with no hyphen, or with a trailing
                // hyphen (trailing empty parts are dropped), gives one part, and two hyphens give
                // three; each of these fails the length check below.
                String[] message = String.join(" ", Arrays.copyOfRange(args, 1, args.length)).split("-");

                if (args[0].equalsIgnoreCase("add")) {
                    if (message.length == 2) {

                        player.sendMessage(ChatColor.GREEN + "Added shortcut " + ChatColor.YELLOW + message[1] + ChatColor.GREEN + " to command " + ChatColor.YELLOW + message[0]);

                        // Both lists get one entry each, keeping their indexes matched.
                        shortcuts.getCommands().add(message[0]);
                        shortcuts.getConfig().set("commands", shortcuts.getCommands());

                        shortcuts.getShortcuts().add(message[1]);
                        shortcuts.getConfig().set("short-cuts", shortcuts.getShortcuts());

                        // The file is written and then loaded back, while the in-memory lists
                        // already hold the new entry.
                        shortcuts.saveConfig();
                        shortcuts.reloadConfig();

                    } else {

                        player.sendMessage(ChatColor.RED + "Insuficients arguments, try with /astc add <command>-<shortcut>");
                        player.sendMessage(ChatColor.AQUA + "Example: /astc add /gamemode 1-//gm1");

                    }
                } else if (args[0].equalsIgnoreCase("edit")) {
                    if (message.length == 2) {
                        // The shortcut is looked up with its exact case, and indexOf takes the
                        // first match if it appears more than once.
                        if (shortcuts.getShortcuts().contains(message[0])) {
                            int index = shortcuts.getShortcuts().indexOf(message[0]);
                            player.sendMessage(ChatColor.GREEN + "Edited shortcut " + ChatColor.YELLOW + message[0] + ChatColor.GREEN + " to command " + ChatColor.YELLOW + message[1]);

                            // Only the command at that index changes, so the shortcut list and its
                            // config key stay as they are.
                            shortcuts.getCommands().set(index, message[1]);
                            shortcuts.getConfig().set("commands", shortcuts.getCommands());
                            shortcuts.saveConfig();
                            shortcuts.reloadConfig();
                        } else {
                            player.sendMessage(ChatColor.RED + "That shorcout doesn't exists.");
                        }

                    } else {
                        player.sendMessage(ChatColor.RED + "Insuficients arguments, try with /astc edit <shortcut>-<command>");
                        player.sendMessage(ChatColor.AQUA + "Example: /astc edit //gm1-/gamemode 2");

                    }

                }
            }
        }
        // Console and other non-player senders reach this line with no reply.
        return true;
    }
}
