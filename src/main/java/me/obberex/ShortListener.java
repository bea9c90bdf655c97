/*
 * Watches every command a player types and, when the whole message matches a stored shortcut
 * ignoring case, runs the command stored at the same index as that player and cancels the typed
 * one. It reads the plugin's live lists, so edits made through /astc apply at once.
 */
package me.obberex;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class ShortListener implements Listener {

    private Shortcuts shortcuts;

    public ShortListener(Shortcuts shortcuts) {
        this.shortcuts = shortcuts;
    }

    @EventHandler
    public void onUseShortcut(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        String message = event.getMessage();

        for (int index = 0; index < shortcuts.getShortcuts().size(); index++) {
            String shortcut = shortcuts.getShortcuts().get(index);

            // The message includes its leading slash, so a stored shortcut "//gm1" matches a typed
            // "//gm1".
            if (message.equalsIgnoreCase(shortcut)) {
                // Example: "/gamemode 1 %player%" typed by Steve becomes "gamemode 1 Steve"; every
                // slash is removed, since dispatchCommand takes the command without one.
                String command = shortcuts.getCommands().get(index).replace("/", "").replace("%player%", player.getName());
                Bukkit.getServer().dispatchCommand(player, command);
                event.setCancelled(true);
            }
        }

    }


}
