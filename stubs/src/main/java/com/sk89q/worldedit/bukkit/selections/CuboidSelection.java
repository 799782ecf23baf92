// Stand-in of WorldEdit's CuboidSelection: the box between two corners, given in either order.
package com.sk89q.worldedit.bukkit.selections;

import com.sk89q.worldedit.Vector;

import org.bukkit.Location;
import org.bukkit.World;

public class CuboidSelection implements Selection {
	private final Location min;
	private final Location max;

	public CuboidSelection(World world, Location pt1, Location pt2) {
		min = new Location(world, Math.min(pt1.getX(), pt2.getX()), Math.min(pt1.getY(), pt2.getY()), Math.min(pt1.getZ(), pt2.getZ()));
		max = new Location(world, Math.max(pt1.getX(), pt2.getX()), Math.max(pt1.getY(), pt2.getY()), Math.max(pt1.getZ(), pt2.getZ()));
	}

	/**
	 * One shared Location, unlike WorldEdit's new one per call; add() on it moves this corner.
	 */
	public Location getMinimumPoint() {
		return min;
	}

	public Location getMaximumPoint() {
		return max;
	}

	public Vector getNativeMinimumPoint() {
		return new Vector(min.getX(), min.getY(), min.getZ());
	}

	public Vector getNativeMaximumPoint() {
		return new Vector(max.getX(), max.getY(), max.getZ());
	}
}
