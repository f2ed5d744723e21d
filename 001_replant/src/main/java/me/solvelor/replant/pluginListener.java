/*
 * Replants chosen crops that are broken inside a configured area while replanting is on.
 */
package me.solvelor.replant;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class pluginListener implements Listener
{

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e)
	{
		if(AutoReplant.me.rM.isOn() && AutoReplant.me.rM.isIn(e.getBlock().getType()) && AutoReplant.me.rM.isInArea(e.getBlock().getLocation())){
			Material tmp = e.getBlock().getType();
			// Cancels the break, drops the block's items through breakNaturally, then puts the
			// same material back in place.
			e.setCancelled(true);
			e.getBlock().breakNaturally();
			e.getBlock().setType(tmp);
		}
	}

}
