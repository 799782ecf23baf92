// Stand-in of Bukkit's BlockState: the id and data a block had, put back by update.
package org.bukkit.block;

public class BlockState {
	private final Block block;
	private final int[] idAndData;

	BlockState(Block block, int[] idAndData) {
		this.block = block;
		this.idAndData = idAndData;
	}

	public void update(boolean force) {
		block.setTypeIdAndData(idAndData[0], (byte) idAndData[1], true);
	}
}
