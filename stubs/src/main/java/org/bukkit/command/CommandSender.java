// Stand-in of Bukkit's CommandSender: whoever types a command; the console is one. Each message it
// receives is printed with its name in front and kept, colour codes stripped.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
	private final String name;
	public final List<String> messages = new ArrayList<String>();

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		messages.add(message.replaceAll("\u00a7.", ""));
		System.out.println(name + ": " + messages.get(messages.size() - 1));
	}
}
