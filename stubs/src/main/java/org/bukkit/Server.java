// Stand-in for the game server's API.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** The host: loads the plug-in that plugin.yml names, then takes typed lines. */
public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender("CONSOLE");
    private final PrintStream out;
    private final List<String> operators;
    private final JavaPlugin plugin;

    /** Loads and enables the plug-in, whose data folder is root/NAME. */
    public Server(File root, PrintStream out, String... operators) throws ReflectiveOperationException {
        this.out = out;
        this.operators = Arrays.asList(operators);
        Bukkit.setServer(this);
        Map<String, Object> yml = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(yml, new File(root, (String) yml.get("name")));
        pluginManager.enablePlugin(plugin);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void print(String line) {
        out.println(line);
    }

    /** "NAME: text" is typed by player NAME, any other line at the console. */
    public void type(String line) throws ReflectiveOperationException {
        if (!line.matches("\\w+: .*")) {
            dispatchCommand(console, line);
            return;
        }
        String name = line.substring(0, line.indexOf(':'));
        String text = line.substring(name.length() + 2);
        // A player's line without a leading slash is dropped here, where Bukkit's server would
        // send it out as chat.
        if (text.startsWith("/")) {
            // Each command line builds a new Player, while Bukkit keeps one Player object for as
            // long as that player is online.
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(new Player(name, operators.contains(name)), text);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) dispatchCommand(event.getPlayer(), text.substring(1));
        }
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        print(sender.getName() + " issued server command: /" + line);
        String[] words = line.split(" ");
        Command command = pluginManager.getCommand(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void stop() {
        pluginManager.disablePlugin(plugin);
    }

    /** Players named as arguments are operators; "stop" or the end of input stops the server. */
    public static void main(String[] operators) throws Exception {
        Server server = new Server(new File("plugins"), System.out, operators);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            server.type(line);
        }
        server.stop();
    }
}
