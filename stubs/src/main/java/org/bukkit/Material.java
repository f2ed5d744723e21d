// Stand-in for Bukkit's Material, not the real API: only the materials the parts and their users name.
package org.bukkit;

public enum Material {
	AIR, DIRT, IRON_SPADE,
	CROPS, CARROT, POTATO, BEETROOT_BLOCK, COCOA, MELON_STEM, PUMPKIN_STEM, SUGAR_CANE_BLOCK, NETHER_WARTS,
	SEEDS, CARROT_ITEM, POTATO_ITEM, INK_SACK, MELON_SEEDS, PUMPKIN_SEEDS, NETHER_STALK, BEETROOT_SEEDS, SUGAR_CANE;

	/** Upper-cases the name and turns spaces into '_'; null for an unknown name. */
	public static Material matchMaterial(String name){
		try{
			return valueOf(name.toUpperCase().replace(' ', '_'));
		}catch(IllegalArgumentException e){
			return null;
		}
	}
}
