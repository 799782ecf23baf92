// Stand-in of Bukkit's block materials: those the plugin uses, air and stone, with their ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), REDSTONE_LAMP_OFF(123), REDSTONE_LAMP_ON(124), REDSTONE_BLOCK(152);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
