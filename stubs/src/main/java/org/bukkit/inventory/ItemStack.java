// Stand-in for Bukkit's ItemStack, not the real API: a type, an amount and a data value.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ItemStack {
	private final Material type;
	private int amount;
	private final short damage;

	public ItemStack(Material type, int amount){ this(type, amount, (short) 0); }

	public ItemStack(Material type, int amount, short damage){
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType(){ return type; }
	public int getAmount(){ return amount; }
	public void setAmount(int amount){ this.amount = amount; }
	public MaterialData getData(){ return new MaterialData(type, (byte) damage); }

	@Override
	public String toString(){ return type + ":" + damage + " x" + amount; }
}
