// Stand-in of Bukkit's EventPriority: handlers run in this order.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
