// Stand-in for the game server's API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {

    private final Map<String, Command> commands = new HashMap<>();
    /** Prints the plug-in's log lines on the server. */
    private final Logger logger = new Logger(null, null) {
        @Override
        public void log(LogRecord record) {
            Bukkit.getServer().print("[" + record.getLevel() + "] [" + description.getName() + "] " + record.getMessage());
        }
    };
    private PluginDescriptionFile description;
    private File dataFolder;
    private FileConfiguration config;

    /** Done by the server on loading. */
    public void init(Map<String, Object> yml, File dataFolder) {
        description = new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version")));
        this.dataFolder = dataFolder;
        for (Object name : ((Map<?, ?>) yml.get("commands")).keySet()) {
            commands.put((String) name, new Command());
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Command getCommand(String name) {
        // Exact key match; Bukkit lower-cases the name first.
        return commands.get(name);
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Logger getLogger() {
        return logger;
    }

    private File configFile() {
        return new File(dataFolder, "config.yml");
    }

    /** Copies the bundled config.yml into the data folder, only when none is there. */
    public void saveDefaultConfig() {
        File file = configFile();
        if (file.exists()) return;
        dataFolder.mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void reloadConfig() {
        // No defaults from the bundled config.yml are attached, unlike Bukkit, so missing keys
        // stay absent.
        config = FileConfiguration.load(configFile());
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void saveConfig() {
        // A write failure throws here; Bukkit logs it and carries on.
        getConfig().save(configFile());
    }
}
