/*
 * Intercepts block breaks that pass the three checks below, keeps the block in place, and lets
 * only ripe crops drop their items.
 */
package me.solvelor.replant;

import org.bukkit.CropState;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.Crops;

public class pluginListener implements Listener {
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e){
		if(AutoReplant.me.rM.isOn() && AutoReplant.me.rM.isIn(e.getBlock().getType()) && AutoReplant.me.rM.isInArea(e.getBlock().getLocation())) {
			// The type is saved first because breakNaturally leaves air, and it is needed to set
			// the block back.
			Material tmp = e.getBlock().getType();
			if(e.getBlock().getState().getData() instanceof Crops) {
				Crops c = (Crops)e.getBlock().getState().getData();
				// For unripe crops, each drop stack's amount is zeroed instead.
				if(c.getState() != CropState.RIPE) {
					for(ItemStack i : e.getBlock().getDrops())
						i.setAmount(0);
				} else {
					e.getBlock().breakNaturally();
				}
			}
			// Restore the original block and cancel the break so the crop is replanted
			e.getBlock().setType(tmp);
			// Cancelling stops the server from removing the block that was just restored.
			e.setCancelled(true);
		}
	}
}
