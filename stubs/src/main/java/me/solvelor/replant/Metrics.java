// Stand-in for the statistics client that 002_replant starts: it sends nothing anywhere.
package me.solvelor.replant;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) throws IOException {
	}

	/** Nothing is sent, so starting always succeeds. */
	public boolean start(){ return true; }
}
