// Stand-in for the game server's API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<Listener> listeners = new ArrayList<>();
    private JavaPlugin enabled;

    public void enablePlugin(JavaPlugin plugin) {
        enabled = plugin;
        plugin.onEnable();
    }

    /** A disabled plug-in's listeners and commands are off the server; onDisable runs once. */
    public void disablePlugin(JavaPlugin plugin) {
        if (enabled == plugin) {
            enabled = null;
            listeners.clear();
            plugin.onDisable();
        }
    }

    public Command getCommand(String label) {
        return enabled == null ? null : enabled.getCommand(label);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /** Hands the event to each @EventHandler method that takes its type. */
    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(listener, event);
                }
            }
        }
    }
}
