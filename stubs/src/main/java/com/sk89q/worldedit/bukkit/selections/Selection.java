// Stand-in of WorldEdit's Selection: a player's selected box, by its corners.
package com.sk89q.worldedit.bukkit.selections;

import org.bukkit.Location;

public interface Selection {
	Location getMinimumPoint();

	Location getMaximumPoint();
}
