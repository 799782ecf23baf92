// Stand-in of Bukkit's plugin command: declared in plugin.yml, run by the executor that the plugin
// sets. A false from the executor sends the usage line; a disabled plugin's command is refused.
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class Command {
	private final String name;
	private final String usage;
	private final Plugin plugin;
	private CommandExecutor executor;

	public Command(String name, String usage, Plugin plugin) {
		this.name = name;
		this.usage = usage;
		this.plugin = plugin;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String label, String[] args) {
		if (!Bukkit.getPluginManager().isPluginEnabled(plugin)) {
			sender.sendMessage("Cannot run /" + label + ": its plugin is disabled.");
		} else if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage);
		}
	}
}
