// Stand-in for Bukkit's Player, not the real API: a named sender with an inventory, allowed all only once op.
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
	private final UUID uuid;
	private final PlayerInventory inventory = new PlayerInventory();
	public boolean op;

	public Player(PrintStream out, String name){
		super(out, "[" + name + "] ");
		// The same name gives the same UUID in every run, as on a server in offline mode.
		uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public UUID getUniqueId(){ return uuid; }
	public PlayerInventory getInventory(){ return inventory; }

	@Override
	public boolean hasPermission(String name){ return op; }
}
