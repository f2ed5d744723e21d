// Stand-in for Bukkit's CommandSender, not the real API: the console, which may do everything.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {
	private final PrintStream out;
	private final String prefix;

	/** Each message is printed to out behind prefix. */
	public CommandSender(PrintStream out, String prefix){
		this.out = out;
		this.prefix = prefix;
	}

	public void sendMessage(String message){ out.println(prefix + message); }

	public void sendMessage(String[] messages){
		for(String message : messages) sendMessage(message);
	}

	public boolean hasPermission(String name){ return true; }
}
