// Stand-in for Bukkit's Block, not the real API: a type and a data byte at a place in a world.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.CocoaPlant;
import org.bukkit.material.Crops;
import org.bukkit.material.MaterialData;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;

	public Block(World world, int x, int y, int z){
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld(){ return world; }
	public Location getLocation(){ return new Location(world, x, y, z); }
	public Material getType(){ return type; }
	public byte getData(){ return data; }
	public void setData(byte data){ this.data = data; }

	public void setType(Material type){
		this.type = type;
		this.data = 0;
	}

	public Block getRelative(BlockFace face){
		return world.getBlockAt(x + face.modX, y + face.modY, z + face.modZ);
	}

	/** A new list each call: one item of the block's type, none for AIR. */
	public Collection<ItemStack> getDrops(){
		List<ItemStack> drops = new ArrayList<ItemStack>();
		if(type != Material.AIR) drops.add(new ItemStack(type, 1));
		return drops;
	}

	public boolean breakNaturally(){
		Collection<ItemStack> drops = getDrops();
		world.drops.addAll(drops);
		setType(Material.AIR);
		return !drops.isEmpty();
	}

	public BlockState getState(){
		switch(type){
		case CROPS: case CARROT: case POTATO: case BEETROOT_BLOCK:
			return new BlockState(new Crops(type, data));
		case COCOA:
			return new BlockState(new CocoaPlant(type, data));
		default:
			return new BlockState(new MaterialData(type, data));
		}
	}
}
