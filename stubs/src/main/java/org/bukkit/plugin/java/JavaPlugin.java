// Stand-in of Bukkit's JavaPlugin: a plugin whose data folder, <plugins folder>/<name>/, holds its
// config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;

	public void init(Server server, String name) {
		this.server = server;
		this.configFile = new File(new File(server.getPluginsFolder(), name), "config.yml");
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return server.getCommand(name);
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try {
				Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			// A missing config.yml throws here, where Bukkit gives an empty configuration.
			config = FileConfiguration.load(configFile);
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}
}
