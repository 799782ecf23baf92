// Stand-in of Bukkit's Plugin: what the plugin manager hands around.
package org.bukkit.plugin;

public interface Plugin {
}
