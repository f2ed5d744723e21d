// Stand-in for Bukkit's CocoaPlant, not the real API: the low two data bits give the facing, the upper ones the age.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class CocoaPlant extends MaterialData {
	public CocoaPlant(Material type, byte data){ super(type, data); }

	/** The inverse of writing (facing.ordinal() + 2) % 4 into the low two bits. */
	public BlockFace getFacing(){ return BlockFace.values()[((getData() & 3) + 2) % 4]; }
}
