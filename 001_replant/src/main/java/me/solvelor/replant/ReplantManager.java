/*
 * Holds the replant settings: a fixed set of materials that may be replanted, the subset chosen by
 * commands, named rectangles over the x/z plane, and an on/off flag. The constructor rebuilds the
 * chosen plants and the areas from the PLANT and AREA string lists in the plugin config. Each add
 * or delete updates the in-memory collection and writes the matching list back with saveConfig. An
 * area is stored as its name, a bar, then Rectangle.toString(), and deleting one finds the entry
 * by rebuilding that same string.
 */
package me.solvelor.replant;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;

public class ReplantManager
{
	List<Material> available;
	List<Material> set = new ArrayList<Material>();
	Map<String, Rectangle> area;
	private boolean isOn;
	
	
	
	public ReplantManager(){
		int i = 0;
		this.isOn = true;
		set.clear();
		available = new ArrayList<Material>();
		area = new HashMap<String,Rectangle>();
		available.clear();
		area.clear(); //no dupe
		
		available.add(Material.CROPS);
		available.add(Material.CARROT);
		available.add(Material.POTATO);
		available.add(Material.COCOA);
		available.add(Material.MELON_STEM);
		available.add(Material.PUMPKIN_STEM);
		
		List<String> value;
		value = AutoReplant.me.getConfig().getStringList("PLANT");
		
		if(value != null){
			for(;i < value.size();i++){
				// valueOf throws IllegalArgumentException for a name that is not a Material
				// constant.
				set.add(Material.valueOf(value.get(i)));
			}
		}
		
		value = AutoReplant.me.getConfig().getStringList("AREA");
		i = 0;
		String name;
		String tmp;
		String rect;
		int x, y, width, height;
		
		if(value != null){
			for(;i < value.size();i++){
				// lastIndexOf lets the name itself contain a bar. Example:
				// farm|java.awt.Rectangle[x=10,y=-5,width=20,height=8] gives the name farm. Each
				// later step strips the consumed prefix, so after x=10 the text is
				// -5,width=20,height=8], and at the end 8] loses its bracket to give height 8.
				name = value.get(i).substring(0, value.get(i).lastIndexOf("|"));
				tmp = name + "|";
				tmp += "java.awt.Rectangle[x=";
				rect = value.get(i).replace(tmp, "");
				x = Integer.parseInt(rect.substring(0, rect.indexOf(",")));
				tmp = Integer.toString(x) + ",y=";
				rect = rect.replace(tmp, "");
				y = Integer.parseInt(rect.substring(0, rect.indexOf(",")));
				tmp = Integer.toString(y) + ",width=";
				rect = rect.replace(tmp, "");
				width = Integer.parseInt(rect.substring(0, rect.indexOf(",")));
				tmp = Integer.toString(width)  + ",height=";
				rect = rect.replace(tmp, "");
				height = Integer.parseInt(rect.substring(0, rect.length() - 1));
				area.put(name, new Rectangle(x,y,width,height));
			}
		}
	}
	
	public boolean isOn(){
		return this.isOn;
	}
	
	public void setOnOff(boolean set){
		this.isOn = set;
	}
	
	public boolean isAvailable(Material m){
		if(available.contains(m))
			return true;
		return false;
	}
	public boolean isIn(Material m){
		if(set.contains(m))
			return true;
		return false;
	}
	
	public boolean addIn(Material m){
		// Rejects null, materials outside the available list, and duplicates, so this path adds
		// each plant to the config list at most once.
		if(m == null || !isAvailable(m) || set.contains(m))
			return false;
		set.add(m);
		List<String> value;
		value = AutoReplant.me.getConfig().getStringList("PLANT");
		value.add(m.toString());
		AutoReplant.me.getConfig().set("PLANT", value);
		AutoReplant.me.saveConfig();
		return true;
	}
	
	public boolean delIn(Material m){
		if(m == null || !set.contains(m))
			return false;
		AutoReplant.me.getConfig().options().copyDefaults(true);
		AutoReplant.me.saveConfig();
		List<String> value;
		value = AutoReplant.me.getConfig().getStringList("PLANT");
		value.remove(m.toString());
		AutoReplant.me.getConfig().set("PLANT", value);
		AutoReplant.me.saveConfig();
		set.remove(m);
		return true;
	}
	
	public boolean delArea(String name){
		if(!area.containsKey(name))
			return false;
		Rectangle tmp;
		tmp = area.get(name);
		// Must equal the string addArea wrote, because List.remove matches by equals.
		String tmpStr = name + "|" + tmp.toString();
		AutoReplant.me.getConfig().options().copyDefaults(true);
		AutoReplant.me.saveConfig();
		List<String> value;
		value = AutoReplant.me.getConfig().getStringList("AREA");
		value.remove(tmpStr);
		AutoReplant.me.getConfig().set("AREA", value);
		AutoReplant.me.saveConfig();
		area.remove(name);
		return true;
	}
	
	public boolean addArea(String name, int x1, int z1, int height, int width){
		// Rectangle takes width before height, so the argument order is swapped here. The
		// rectangle's y holds the world z.
		Rectangle tmp = new Rectangle(x1, z1, width, height);
		if(!area.containsKey(name)){
			area.put(name, tmp);
			List<String> value;
			value = AutoReplant.me.getConfig().getStringList("AREA");
			value.add(name + "|" + tmp.toString());
			AutoReplant.me.getConfig().set("AREA", value);
			AutoReplant.me.saveConfig();
		}
		else{
			return false;
		}
		return true;
	}
	
	public boolean isInArea(Location location){ //rectangle et points
		// The double coordinates are truncated to int. Rectangle.contains includes the starting
		// edge but not x+width, so x=10 with width=20 covers x from 10 to 29.
		int x = (int) location.getX();
		int y = (int) location.getZ();
		Collection<Rectangle> check = area.values();
		Rectangle rect[] = new Rectangle[check.size()];
		check.toArray(rect);
		for(int i = 0; i < rect.length; i++)
		{
			if(rect[i].contains(x,y))
				return true;
		}
		return false;
	}
	
	public void printArea(CommandSender sender){
		Set<String> key = area.keySet();
		String[] str = new String[key.size()];
		Object[] tmp = key.toArray();
		for(int i = 0; i < tmp.length; i++)
		{
			String modify = area.get(tmp[i]).toString();
			modify = modify.replace("java.awt.Rectangle", " ");
			// Shows the stored y as z, since it holds the world z; for example,
			// [x=10,y=-5,width=20,height=8] becomes [x=10,z=-5,width=20,height=8].
			modify = modify.replace('y', 'z');
			str[i] = "Area : " + tmp[i] + " , position : " + modify;
		}
		sender.sendMessage(str);
	}
}
