/*
 * Bukkit listener that enables replanting for each newly seen player and, when a player breaks a
 * listed crop, harvests ripe plants and puts the same block type back. Unripe plants are
 * protected. Every rule reads the shared AutoReplant.me instance, and the per-player map lives in
 * memory but is mirrored to the "TOGLE" config list.
 */
package me.solvelor.replant;

import java.util.List;
import java.util.UUID;

import org.bukkit.CropState;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.material.CocoaPlant;
import org.bukkit.material.Crops;

public class pluginListener implements Listener {
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		UUID pId = e.getPlayer().getUniqueId();
		// Only unknown players get an entry, so a stored choice is never overwritten on rejoin.
		if (!AutoReplant.me.rM.getPlayer().containsKey(pId)){
			AutoReplant.me.rM.getPlayer().put(pId, true);
			List<String> tmp = AutoReplant.me.getConfig().getStringList("TOGLE");
			// Stored as "uuid|true" and saved right away, so the default persists across restarts.
			tmp.add(pId.toString()+"|true");
			AutoReplant.me.getConfig().set("TOGLE", tmp);
			AutoReplant.me.saveConfig();
		}
	}
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		// If any of the four checks fails, the break goes ahead normally.
		if (AutoReplant.me.rM.isOn() && AutoReplant.me.rM.isTogle(e.getPlayer()) && AutoReplant.me.rM.isIn(e.getBlock().getType()) && AutoReplant.me.rM.isInArea(e.getBlock().getWorld().getName(), e.getBlock().getLocation())){
			// The type is kept before breakNaturally turns the block into air, so setType can
			// restore it.
			Material tmp = e.getBlock().getType();
			if (e.getBlock().getState().getData() instanceof Crops){
				Crops c = (Crops) e.getBlock().getState().getData();
				// Wheat, carrot and potato are ripe at RIPE; beetroot, with only four stages, is ripe at SMALL
				if (c.getState() == CropState.RIPE || (c.getState() == CropState.SMALL && c.getItemType() == Material.BEETROOT_BLOCK)){
					e.getBlock().breakNaturally();
					// Cancelling stops the event's own break after the drops are made, leaving the
					// replant to setType.
					e.setCancelled(true);
					// In realist mode replanting takes a seed from the player's inventory, and it
					// never happens when a spade breaks it with destructible mode on.
					if ((!AutoReplant.me.rM.isDestructible() || !e.getPlayer().getInventory().getItemInMainHand().getType().name().contains("SPADE")) && (!AutoReplant.me.rM.isRealist() || AutoReplant.me.rM.isInInventory(e.getPlayer(), tmp)))
						e.getBlock().setType(tmp);										
				}
				else if ( !AutoReplant.me.rM.isDestructible() || !e.getPlayer().getInventory().getItemInMainHand().getType().name().contains("SPADE"))
						e.setCancelled(true);
			}
			else if ( AutoReplant.me.rM.isIn(e.getBlock().getType()) ){
				if ( (e.getBlock().getType() == Material.SUGAR_CANE_BLOCK) ){
					// Only the bottom cane is protected; its upper part is broken so the base can
					// regrow.
					if (e.getBlock().getRelative(BlockFace.DOWN).getType() != Material.SUGAR_CANE_BLOCK){
						if (AutoReplant.me.rM.isDestructible() && e.getPlayer().getInventory().getItemInMainHand().getType().name().contains("SPADE"))
							e.getBlock().breakNaturally();
						else {
							e.setCancelled(true);
							if (e.getBlock().getRelative(BlockFace.UP).getType() == Material.SUGAR_CANE_BLOCK)
								e.getBlock().getRelative(BlockFace.UP).breakNaturally();
						}
					}
					else 
						e.getBlock().breakNaturally();
				}
				else if ( (e.getBlock().getType() == Material.COCOA && e.getBlock().getData() >= 0x8) || (e.getBlock().getData() == 0x3 && e.getBlock().getType() == Material.NETHER_WARTS) || (e.getBlock().getData() == 0x7) ){
					if ( e.getBlock().getType() == Material.COCOA ){
						// Facing is read first because breaking the pod loses its data.
						BlockFace f = ((CocoaPlant) e.getBlock().getState().getData()).getFacing();
						e.getBlock().breakNaturally();
						e.setCancelled(true);
						if ((!AutoReplant.me.rM.isDestructible() || !e.getPlayer().getInventory().getItemInMainHand().getType().name().contains("SPADE")) && (!AutoReplant.me.rM.isRealist() || AutoReplant.me.rM.isInInventory(e.getPlayer(), tmp))){
							e.getBlock().setType(tmp);
							// Converts facing back to data with age 0: NORTH (ordinal 0) gives 2,
							// and CocoaPlant maps data 2 back to NORTH.
							e.getBlock().setData((byte) ((f.ordinal() + 2) % 4));
						}
					}
					else {
						e.getBlock().breakNaturally();
						e.setCancelled(true);
						if ((!AutoReplant.me.rM.isDestructible() || !e.getPlayer().getInventory().getItemInMainHand().getType().name().contains("SPADE")) && (!AutoReplant.me.rM.isRealist() || AutoReplant.me.rM.isInInventory(e.getPlayer(), tmp)))
							e.getBlock().setType(tmp);
					}
				}
				else if ( !AutoReplant.me.rM.isDestructible() || !e.getPlayer().getInventory().getItemInMainHand().getType().name().contains("SPADE"))
					e.setCancelled(true);
			}
		}
	}
}
