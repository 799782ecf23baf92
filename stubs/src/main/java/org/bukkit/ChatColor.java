// Stand-in of Bukkit's chat colours: the section sign and the colour's code.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), BOLD('l'), GRAY('7'), DARK_GRAY('8');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
