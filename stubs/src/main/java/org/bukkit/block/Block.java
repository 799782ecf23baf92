// Stand-in of Bukkit's Block: one place in a World, read and changed through that world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return Material.getMaterial(world.get(x, y, z)[0]);
	}

	public byte getData() {
		return (byte) world.get(x, y, z)[1];
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public BlockState getState() {
		return new BlockState(this, world.get(x, y, z));
	}

	public void setType(Material type) {
		world.set(x, y, z, type.getId(), 0, true);
	}

	/**
	 * Returns nothing here, unlike Bukkit's setTypeIdAndData, which returns a boolean telling
	 * whether the block was changed.
	 */
	public void setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		world.set(x, y, z, type, data, applyPhysics);
	}
}
