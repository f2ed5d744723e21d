// Stand-in for Bukkit's World, not the real API: blocks by coordinates, AIR until set, and the items dropped.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
	/** Items dropped by broken blocks, until the server reports them. */
	public final List<ItemStack> drops = new ArrayList<ItemStack>();

	public World(String name){ this.name = name; }

	public String getName(){ return name; }

	public Block getBlockAt(int x, int y, int z){
		List<Integer> key = Arrays.asList(x, y, z);
		if(!blocks.containsKey(key)) blocks.put(key, new Block(this, x, y, z));
		return blocks.get(key);
	}
}
