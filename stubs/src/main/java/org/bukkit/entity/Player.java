// Stand-in of Bukkit's Player: a CommandSender with a place in a world and the permissions it holds
// ("*" holds them all).
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	private final Location location;
	private final List<String> permissions;

	public Player(String name, Location location, String... permissions) {
		super(name);
		this.location = location;
		this.permissions = Arrays.asList(permissions);
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name) || permissions.contains("*");
	}

	public Location getLocation() {
		return location;
	}
}
