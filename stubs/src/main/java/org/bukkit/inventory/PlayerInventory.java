// Stand-in for Bukkit's PlayerInventory, not the real API: 36 slots (null when empty) and the main hand.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];
	private ItemStack hand;

	/**
	 * Returns only the 36 storage slots, unlike Bukkit's getContents, which also includes the
	 * armour and off-hand slots.
	 */
	public ItemStack[] getContents(){ return slots.clone(); }
	public ItemStack getItem(int index){ return slots[index]; }
	public void setItem(int index, ItemStack item){ slots[index] = item; }
	public void clear(int index){ slots[index] = null; }

	public boolean contains(Material material){ return first(material) >= 0; }

	public int first(Material material){
		for(int i = 0; i < slots.length; i++)
			if(slots[i] != null && slots[i].getType() == material) return i;
		return -1;
	}

	public HashMap<Integer, ItemStack> all(Material material){
		HashMap<Integer, ItemStack> found = new HashMap<Integer, ItemStack>();
		for(int i = 0; i < slots.length; i++)
			if(slots[i] != null && slots[i].getType() == material) found.put(i, slots[i]);
		return found;
	}

	public ItemStack getItemInMainHand(){ return hand == null ? new ItemStack(Material.AIR, 0) : hand; }
	public void setItemInMainHand(ItemStack item){ hand = item; }
}
