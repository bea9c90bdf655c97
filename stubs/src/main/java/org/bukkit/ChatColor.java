// Stand-in for the game server's API.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), YELLOW('e'), AQUA('b'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
