/*
 * Keeps every piece of replant state and writes each change back to the plugin configuration
 * straight away. That state covers the supported plant blocks, the ones enabled by admins, the
 * seed item each block uses, named rectangular areas per world and a per-player on/off flag. The
 * constructor rebuilds this state from the REALIST, DESTRUCTIBLE, PLANT, AREA and TOGLE keys.
 * Areas are stored as the world name, a ';', the area name, a '|' and then the text of
 * Rectangle.toString(). The constructor parses that text back, and delArea rebuilds the same text
 * to find the entry to remove.
 */
package me.solvelor.replant;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ReplantManager {
	
	/**
	 * Plant blocks the manager supports; addIn accepts only these.
	 */
	List<Material> available;
	/**
	 * Enabled plant blocks, loaded from PLANT and changed by addIn and delIn.
	 */
	List<Material> set;
	
	/**
	 * Maps each plant block to the item used up in realist mode by isInInventory.
	 */
	Map<Material,Material> material_seed;
	/**
	 * World name to area name to rectangle, where the rectangle's x is block X and its y is block
	 * Z.
	 */
	Map<String, Map<String,Rectangle>> zone;
	/**
	 * Per-player flag by UUID, filled only from TOGLE entries and flipped by togle.
	 */
	Map<UUID, Boolean> player;
	
	private boolean isOn;
	private boolean isDestructible;
	private boolean isRealist;
		
	public ReplantManager(){
		set=new ArrayList<Material>();
		available=new ArrayList<Material>();
		zone=new HashMap<String,Map<String, Rectangle>>();
		material_seed=new HashMap<Material,Material>();
		player=new HashMap<UUID, Boolean>();
		int i;
		isOn=true;
		// getBoolean gives false when the key is missing, so both modes start off on a fresh
		// config.
		isRealist=AutoReplant.me.getConfig().getBoolean("REALIST");
		isDestructible=AutoReplant.me.getConfig().getBoolean("DESTRUCTIBLE");
		set.clear();
		available.clear();
		available.add(Material.CROPS);
		available.add(Material.CARROT);
		available.add(Material.POTATO);
		available.add(Material.COCOA);
		available.add(Material.MELON_STEM);
		available.add(Material.PUMPKIN_STEM);
		available.add(Material.SUGAR_CANE_BLOCK);
		available.add(Material.NETHER_WARTS);
		material_seed.put(Material.CROPS, Material.SEEDS);
		material_seed.put(Material.CARROT, Material.CARROT_ITEM);
		material_seed.put(Material.POTATO, Material.POTATO_ITEM);
		material_seed.put(Material.COCOA, Material.INK_SACK);
		material_seed.put(Material.MELON_STEM, Material.MELON_SEEDS);
		material_seed.put(Material.PUMPKIN_STEM, Material.PUMPKIN_SEEDS);
		material_seed.put(Material.SUGAR_CANE_BLOCK, Material.SUGAR_CANE);
		material_seed.put(Material.NETHER_WARTS, Material.NETHER_STALK);
		// Beetroot is supported only when the server's version string contains 1.9.
		if (Bukkit.getBukkitVersion().contains("1.9")){
			available.add(Material.BEETROOT_BLOCK);
			material_seed.put(Material.BEETROOT_BLOCK, Material.BEETROOT_SEEDS);
		}
		
		List<String> value = AutoReplant.me.getConfig().getStringList("PLANT");
		if (value != null){
			for (i=0; i< value.size();i++){
				// Entries must be exact enum names, as written by addIn through m.toString(); an
				// unknown name makes Material.valueOf throw IllegalArgumentException.
				set.add(Material.valueOf( value.get(i) ));
			}
		}
		isDestructible=AutoReplant.me.getConfig().getBoolean("DESTRUCTIBLE");
		value = AutoReplant.me.getConfig().getStringList("AREA");
		if (value != null){
			for (i=0; i< value.size();i++){
				// Example: from world;farm|java.awt.Rectangle[x=10,y=-5,width=20,height=30], the
				// world is the text before the last ';' and the name is the text up to the last
				// '|'. Removing the prefix leaves 10,y=-5,width=20,height=30]. Each later step
				// reads one number and strips it with its next label, giving x=10, y=-5 and
				// width=20, and height=30 once the closing bracket is dropped.
				String world = value.get(i).substring(0,value.get(i).lastIndexOf(";"));
				String name = value.get(i).substring(value.get(i).lastIndexOf(";")+1,value.get(i).lastIndexOf("|"));
				String tmp = world+";"+name+"|java.awt.Rectangle[x=";
				String rect = value.get(i).replace(tmp, "");
				int x = Integer.parseInt(rect.substring(0,rect.indexOf(",")));
				rect = rect.replace(Integer.toString(x)+",y=", "");
				int y = Integer.parseInt(rect.substring(0,rect.indexOf(",")));
				rect = rect.replace(Integer.toString(y)+",width=", "");
				int width = Integer.parseInt(rect.substring(0,rect.indexOf(",")));
				rect = rect.replace(Integer.toString(width)+",height=", "");
				int height = Integer.parseInt(rect.substring(0,rect.length()-1));
				// The inner map for a world is created the first time an area for that world is
				// seen.
				if(!zone.containsKey(world))zone.put(world,new HashMap<String,Rectangle>());
				zone.get(world).put(name,new Rectangle(x,y,width,height));
			}
		}
		value = AutoReplant.me.getConfig().getStringList("TOGLE");
		if (value != null){
			for (i=0; i< value.size();i++){
				// Entries look like a UUID, a '|' and a flag; Boolean.parseBoolean treats anything
				// other than true, in any case, as false.
				String uuid = value.get(i).substring(0,value.get(i).lastIndexOf("|"));
				String tmp = uuid + "|";
				String flag = value.get(i).replace(tmp, "");
				Boolean enabled = Boolean.parseBoolean(flag);
				player.put(UUID.fromString(uuid),enabled);
			}
		}
	}
	
	public boolean isRealist(){return isRealist;}
	public boolean isTogle(Player p){return player.get(p.getUniqueId());}
	public void setRealist(boolean r){isRealist=r;AutoReplant.me.getConfig().set("REALIST", r);AutoReplant.me.saveConfig();}
	public Map<UUID,Boolean> getPlayer(){ return player; };
	
	/**
	 * Consumes one seed item for plant block m and returns true only when an item was actually
	 * removed. For example, a stack of 5 seeds becomes 4, while a stack of 1 clears the slot.
	 */
	public boolean isInInventory(Player p, Material m){
		int pos = -1;
		// For cocoa this check matches ink sacks of any colour, so the scan below still has to
		// find one with data value 3; if none is found, pos stays -1 and the method returns false.
		if (p.getInventory().contains(material_seed.get(m))) {
			if (m==Material.COCOA){
				// cocoa beans are ink sacks with data value 3
				Map<Integer,ItemStack> tampon =  p.getInventory().all(Material.INK_SACK);
				for (Map.Entry<Integer,ItemStack> entry : tampon.entrySet()) {
				    int key = entry.getKey();
				    ItemStack value = entry.getValue();
				    if (value.getData().getData()==3){
				    	pos=key;
				    	break;
				    }
				}
			}else{
				// first returns the lowest slot holding the seed item, or -1.
				pos = p.getInventory().first(material_seed.get(m));
			}
			if (pos > -1){
	    		if (p.getInventory().getItem(pos).getAmount()>1) p.getInventory().getItem(pos).setAmount(p.getInventory().getItem(pos).getAmount()-1);
	    		else  p.getInventory().clear(pos);
	    		return true;
			}
			return false;
		}
		return false;
	}
	
	public boolean isOn(){	return isOn;}
	public void setOnOff(boolean set){	isOn=set;}
	
	public void setDestructible(boolean set){	isDestructible=set; AutoReplant.me.getConfig().set("DESTRUCTIBLE", set);AutoReplant.me.saveConfig();}
	public boolean isDestructible(){				return isDestructible;	}
	
	public boolean isAvailable(Material m){
		if (available.contains(m)) return true;
		return false;
	}
	public boolean isIn(Material m){
		if (set.contains(m)) return true;
		return false;
	}
	
	/**
	 * Adds m to both the in-memory list and the PLANT list, then saves. A null (an unmatched
	 * name), unsupported or already enabled material returns false and changes nothing.
	 */
	public boolean addIn(Material m){
		if (m!= null && isAvailable(m) && !set.contains(m)){
			set.add(m);
			List<String> value = AutoReplant.me.getConfig().getStringList("PLANT");
			value.add(m.toString());
			AutoReplant.me.getConfig().set("PLANT", value );
			AutoReplant.me.saveConfig();
			return true;
		}
		return false;
	}
	public boolean delIn(Material m){
		if (m!= null && (set.contains(m))){
			AutoReplant.me.getConfig().options().copyDefaults(true);
			AutoReplant.me.saveConfig();
			List<String> value = AutoReplant.me.getConfig().getStringList("PLANT");
			// Removes the name string that addIn stored; List.remove(Object) drops only its first
			// match.
			value.remove(m.toString());
			AutoReplant.me.getConfig().set("PLANT", value );
			AutoReplant.me.saveConfig();
			set.remove(m);
			return true;
		}
		return false;
	}
	
	public boolean delArea(String world, String name){
		if(zone.containsKey(world)){
			if(zone.get(world).containsKey(name)){
				Rectangle tmp=zone.get(world).get(name);
				// Rebuilds the exact text that addArea stored, so remove(Object) below finds the
				// matching AREA entry.
				String tmpStr = world+ ";" + name + "|" + tmp.toString();
				AutoReplant.me.getConfig().options().copyDefaults(true);
				AutoReplant.me.saveConfig();
				List<String> value = AutoReplant.me.getConfig().getStringList("AREA");
				value.remove(tmpStr);
				AutoReplant.me.getConfig().set("AREA", value );
				AutoReplant.me.saveConfig();
				zone.get(world).remove(name);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Rectangle takes width before height, so width spans X and height spans Z. For example,
	 * addArea(w, "farm", 10, -5, 30, 20) covers X 10 to 29 and Z -5 to 24. The world must be known
	 * to Bukkit, and a name can repeat only across different worlds.
	 */
	public boolean addArea(String world, String name, int x1, int z1, int height, int width){
		Rectangle tmp = new Rectangle(x1,z1,width,height);
		if(Bukkit.getWorld(world) != null){
			if(!zone.containsKey(world))zone.put(world,new HashMap<String,Rectangle>());
			if(!zone.get(world).containsKey(name)){
				zone.get(world).put(name, tmp);
				List<String> value = AutoReplant.me.getConfig().getStringList("AREA");
				value.add(world + ";" + name + "|" + tmp.toString() );
				AutoReplant.me.getConfig().set("AREA", value );
				AutoReplant.me.saveConfig();
				return true;
			}
		}
		return false;
	}
	
	public boolean isInArea(String world, Location location){
		// The casts truncate toward zero, so an X of -0.5 is tested as 0.
		int x = (int) location.getX();
		int y = (int) location.getZ();
		int i = 0;
		if(zone.containsKey(world)){
			Collection<Rectangle> check = zone.get(world).values();
			Rectangle[] rect = new Rectangle[check.size()];
			check.toArray(rect);
			for(i=0;i<rect.length;i++){
				// Rectangle.contains includes the left and top edges but excludes x+width and
				// y+height.
				if (rect[i].contains(x,y)) return true;
			}
		}
		return false;
	}
	
	public void printArea(CommandSender sender){
		List<String> str = new ArrayList<String>();
		for (Map.Entry<String, Map<String, Rectangle>> entry : zone.entrySet()) {
	        String key = entry.getKey();
	        Map<String, Rectangle> value = entry.getValue();
	        for (Map.Entry<String, Rectangle> entryArea : value.entrySet()) {
	            String keyArea = entryArea.getKey();
	            Rectangle valueArea = entryArea.getValue();
	            String tmp = valueArea.toString();
	            tmp=tmp.replace("java.awt.Rectangle", " ");
	            // Every 'y' becomes 'z' so the shown coordinate matches block Z; in Rectangle's
	            // text only the y= label contains that letter.
	            tmp=tmp.replace('y', 'z');
	            str.add("Area : World : " + key + " Name : " + keyArea + tmp);
	        }
	    }
		String[] array = str.toArray(new String[0]);
		// With no areas this sends an empty array, so the sender sees nothing.
		sender.sendMessage(array);
	}
	
	public void printCrop(CommandSender sender){
		// All enabled plants are joined with commas into one message line.
		String str[] = new String [1];
		if (set.size()>0){
			str[0]="Active plants : ";
			for(int i=0 ; i<set.size() ; i++){
				str[0]+=set.get(i);
				if (i+1<set.size()) str[0]+=", ";
			}
		}else str[0]="No active plants";
		sender.sendMessage(str);
	}
	
	/**
	 * Only players are handled; console senders get no reply. The method expects the player to
	 * already have an entry in both the map and TOGLE. It flips the stored value and rewrites the
	 * matching text entry from the old flag to the new one.
	 */
	public void togle(CommandSender sender){
		if (sender instanceof Player){
			Player p = (Player) sender;
			Boolean tmp = getPlayer().get(p.getUniqueId());
			Boolean tampon = !tmp;
			// The message is picked from the new value: false means the player has just turned
			// replanting off.
			if(!tampon)	sender.sendMessage("AutoReplant is now desactivated for you");
			else sender.sendMessage("AutoReplant is now re-activated");
			getPlayer().replace(p.getUniqueId(),!tmp);
			List<String> list = AutoReplant.me.getConfig().getStringList("TOGLE");
			int i = list.indexOf(p.getUniqueId().toString()+"|"+tmp.toString());
			list.set(i,p.getUniqueId().toString()+"|"+tampon.toString());
			AutoReplant.me.getConfig().set("TOGLE", list);
			AutoReplant.me.saveConfig();
		}
	}

}
