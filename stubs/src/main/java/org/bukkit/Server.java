// Stand-in of a Minecraft server, in memory: one world named "world", the plugins and their
// commands. Its main is the start: a console that loads the plugin jars named as arguments and
// reads one command a line from standard input (see README.md).
package org.bukkit;

import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.bukkit.selections.CuboidSelection;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	private final File pluginsFolder;
	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager(this);
	private final Map<String, Command> commands = new HashMap<String, Command>();

	/** Becomes the one server that Bukkit hands out. */
	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Logger getLogger() {
		return Logger.getLogger("Server");
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void register(Command command) {
		commands.put(command.getName(), command);
	}

	/** Runs a command line, without its slash, as the sender typed it. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public static void main(String[] jars) throws Exception {
		Server server = new Server(new File("plugins"));
		WorldEditPlugin worldEdit = new WorldEditPlugin();
		server.pluginManager.enablePlugin(worldEdit, "WorldEdit");
		for (String jar : jars) {
			URL[] urls = {new File(jar).toURI().toURL()};
			server.pluginManager.loadPlugin(new URLClassLoader(urls, Server.class.getClassLoader()));
		}
		Player steve = new Player("Steve", new Location(server.world, 0, 64, 0), "*");
		CommandSender console = new CommandSender("CONSOLE");
		Location[] corners = new Location[2];
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = input.readLine(); line != null && !line.equals("stop"); line = input.readLine()) {
			String[] words = line.split(" ");
			if (words[0].equals("setblock")) {
				server.at(words).getBlock().setType(Material.valueOf(words[4]));
			} else if (words[0].equals("testforblock")) {
				console.sendMessage(server.at(words).getBlock().getType().name());
			} else if (words[0].startsWith("//pos")) {
				corners[words[0].equals("//pos1") ? 0 : 1] = server.at(words);
				if (corners[0] != null && corners[1] != null) {
					worldEdit.setSelection(steve, new CuboidSelection(server.world, corners[0], corners[1]));
				}
			} else if (line.startsWith("/")) {
				server.dispatch(steve, line.substring(1));
			} else {
				server.dispatch(console, line);
			}
		}
	}

	/** The place in the world that words 1 to 3 of a console line name. */
	private Location at(String[] words) {
		return new Location(world, Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
	}
}
