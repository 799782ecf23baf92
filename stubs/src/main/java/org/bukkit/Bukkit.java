// Stand-in of Bukkit's static access to the one running server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}
