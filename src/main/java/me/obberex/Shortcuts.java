/*
 * Plugin entry point that wires the /astc executor and the shortcut listener to itself, then fills
 * two parallel lists from config.yml: "commands" and "short-cuts". Both helpers reach these lists
 * through the getters and change them directly.
 */
package me.obberex;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Shortcuts extends JavaPlugin {

    /**
     * commands.get(i) is what runs when shortcuts.get(i) is typed; the two lists must stay equal
     * in length.
     */
    private List<String> commands;
    private List<String> shortcuts;

    @Override
    public void onEnable() {
        Bukkit.getServer().getPluginManager().registerEvents(new ShortListener(this), this);
        getCommand("astc").setExecutor(new ShortCmd(this));

        // Copies the bundled config.yml only if none exists yet, then loads it before the lists
        // are built.
        this.saveDefaultConfig();
        this.reloadConfig();
        loadShortcuts();

        getLogger().log(Level.INFO, "Thanks for use my plugin :)) - by Quillmoor");
    }

    @Override
    public void onDisable() {
        getLogger().log(Level.INFO, "Are you giving up!?");
    }

    /**
     * Replaces both lists with new ones, so repeated calls never add entries twice; a missing key
     * leaves its list empty and logs a warning.
     */
    public void loadShortcuts() {
        commands = new ArrayList<>();
        shortcuts = new ArrayList<>();

        if (getConfig().get("commands") != null) {
            commands.addAll(getConfig().getStringList("commands"));
        } else {
            getLogger().log(Level.WARNING, "No commands found in config.yml");
        }

        if (getConfig().get("short-cuts") != null) {
            shortcuts.addAll(getConfig().getStringList("short-cuts"));
        } else {
            getLogger().log(Level.WARNING, "No shortcouts found in config.yml");
        }

        int commandsSize = commands.size();
        int shortcutsSize = shortcuts.size();

        // The two nested checks amount to requiring equal sizes. Example: 3 commands and 2
        // shortcuts fail the outer check and disable the plugin, as 2 commands and 3 shortcuts
        // fail the inner one.
        if (commandsSize <= shortcutsSize) {
            if (commandsSize >= shortcutsSize) {
                getLogger().log(Level.INFO, shortcutsSize + " shortcut(s) loaded succesfully.");
            } else {
                getLogger().log(Level.SEVERE, "You have a difference between commands and shortcuts! Check config.yml");
                getLogger().log(Level.SEVERE, "Disabling plugin...");
                Bukkit.getPluginManager().disablePlugin(this);
            }
        } else {
            getLogger().log(Level.SEVERE, "You have a difference between commands and shortcuts! Check config.yml");
            getLogger().log(Level.SEVERE, "Disabling plugin...");
            Bukkit.getPluginManager().disablePlugin(this);
        }
    }

    /**
     * Returns the live list itself, which ShortCmd changes in place.
     */
    public List<String> getCommands() {
        return commands;
    }

    public List<String> getShortcuts() {
        return shortcuts;
    }
}
