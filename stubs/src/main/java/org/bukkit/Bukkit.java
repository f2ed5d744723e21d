// Stand-in for Bukkit's static entry point, not the real API: it reaches the stand-in Server.
package org.bukkit;

public final class Bukkit {
	static Server server;

	public static Server getServer(){ return server; }

	/** The API level the parts are written for: main hand and beetroot came with 1.9. */
	public static String getBukkitVersion(){ return "1.9.4-R0.1-SNAPSHOT"; }

	public static World getWorld(String name){ return server.getWorld(name); }
}
