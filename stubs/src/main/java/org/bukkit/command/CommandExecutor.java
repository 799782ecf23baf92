// Stand-in of Bukkit's CommandExecutor: runs a command; false sends the command's usage line.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
