// Stand-in of a Minecraft world: blocks kept in memory, AIR where none was set, and the one piece
// of redstone the plugin rests on: a lamp is powered by a redstone block on one of its six sides.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.event.block.BlockRedstoneEvent;

public class World {
	private static final int[][] SIDES = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
	private final String name;
	private final Map<List<Integer>, int[]> blocks = new HashMap<List<Integer>, int[]>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	/** The id and data of the block at x, y, z. */
	public int[] get(int x, int y, int z) {
		int[] block = blocks.get(Arrays.asList(x, y, z));
		return block == null ? new int[] {0, 0} : block;
	}

	/**
	 * Changes the block at x, y, z, unless it already has that id and data. With physics, each lamp
	 * beside it whose power changed fires a BlockRedstoneEvent, and is lit after the listeners when
	 * the event's new current is above 0.
	 */
	public void set(int x, int y, int z, int id, int data, boolean physics) {
		if (Arrays.equals(get(x, y, z), new int[] {id, data})) {
			return;
		}
		boolean[] before = powers(x, y, z);
		blocks.put(Arrays.asList(x, y, z), new int[] {id, data});
		boolean[] after = powers(x, y, z);
		for (int i = 0; physics && i < SIDES.length; i++) {
			Block lamp = getBlockAt(x + SIDES[i][0], y + SIDES[i][1], z + SIDES[i][2]);
			if (before[i] != after[i] && (lamp.getType() == Material.REDSTONE_LAMP_OFF || lamp.getType() == Material.REDSTONE_LAMP_ON)) {
				BlockRedstoneEvent event = new BlockRedstoneEvent(lamp, before[i] ? 15 : 0, after[i] ? 15 : 0);
				Bukkit.getPluginManager().callEvent(event);
				Material lit = event.getNewCurrent() > 0 ? Material.REDSTONE_LAMP_ON : Material.REDSTONE_LAMP_OFF;
				lamp.setTypeIdAndData(lit.getId(), lamp.getData(), false);
			}
		}
	}

	/** For each side of x, y, z: whether a redstone block is beside the block there. */
	private boolean[] powers(int x, int y, int z) {
		boolean[] powered = new boolean[SIDES.length];
		for (int i = 0; i < SIDES.length; i++) {
			for (int[] side : SIDES) {
				powered[i] |= get(x + SIDES[i][0] + side[0], y + SIDES[i][1] + side[1], z + SIDES[i][2] + side[2])[0] == Material.REDSTONE_BLOCK.getId();
			}
		}
		return powered;
	}
}
