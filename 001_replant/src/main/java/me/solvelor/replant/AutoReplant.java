/*
 * Bukkit plugin entry point that publishes itself in the static field, registers the block-break
 * listener and builds the replant manager. It then answers /AutoReplant subcommands by passing
 * them to that manager. Subcommands edit the list of replantable plants and the named areas, list
 * the areas, or switch replanting on and off. The listener and the manager reach the plugin only
 * through the static field.
 */
package me.solvelor.replant;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoReplant extends JavaPlugin
{
	public Listener listener;
	public ReplantManager rM;
	/**
	 * Shared instance used by ReplantManager and the listener to reach the config and the manager;
	 * it stays null until onEnable runs.
	 */
	public static AutoReplant me;
	
	@Override
	public void onEnable()
	{
		// Must come before new ReplantManager(), because that constructor reads the config through
		// this field.
		me = this;
		this.listener = new pluginListener();
		PluginManager pm  = this.getServer().getPluginManager();
		
		pm.registerEvents(listener, this);
		rM = new ReplantManager();
		
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		
		this.getLogger().info("AutoReplant is now working");
		
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String args[])
	{
		if(label.equalsIgnoreCase("AutoReplant") && args.length > 0){
			if(args[0].equalsIgnoreCase("addPlant")){
				if(args.length == 2){
					boolean res;
					// The words melon and pumpkin map to their stem materials. Any other name goes
					// to matchMaterial, which returns null for an unknown name, and addIn then
					// returns false.
					if(args[1].equalsIgnoreCase("melon"))
						res = rM.addIn(Material.MELON_STEM);
					else if(args[1].equalsIgnoreCase("pumpkin"))
						res = rM.addIn(Material.PUMPKIN_STEM);
					else
						res = rM.addIn(Material.matchMaterial(args[1]));
					if(!res)
						sender.sendMessage("unknow plant or plant already in list, try again");
					else
						sender.sendMessage("Plant added!");
					return true;
				}else{
					// A wrong argument count only prints usage and falls through to the later
					// checks. The method then ends with false, which Bukkit treats as a failed
					// command.
					sender.sendMessage("not enought parameters usage : /AutoReplant addPlant <crops/carrot/potato/melon/pumpkins/cocoa>");
				}
			}
			if(args[0].equalsIgnoreCase("delPlant")){
				if(args.length == 2){
					boolean res;
					if(args[1].equalsIgnoreCase("melon"))
						res = rM.delIn(Material.MELON_STEM);
					else if(args[1].equalsIgnoreCase("pumpkin"))
						res = rM.delIn(Material.PUMPKIN_STEM);
					else
						res = rM.delIn(Material.matchMaterial(args[1]));
					if(res)
						sender.sendMessage("Plant removed!");
					else
						sender.sendMessage("unknow plant or plant not in list, try again");
					return true;
				}else{
					sender.sendMessage("not enought parameters usage : /AutoReplant delPlant <crops/carrot/potato/melon/pumpkins/cocoa>");
				}
			}
			if(args[0].equalsIgnoreCase("addArea")){
				if(args.length == 6){
					boolean res;
					// Arguments map in order to x, z, height and width. A non-numeric argument
					// makes parseInt throw NumberFormatException.
					res = rM.addArea(args[1],Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]), Integer.parseInt(args[5]));
					if(res)
						sender.sendMessage("An Area has been set!");
					else
						sender.sendMessage("An Area with the same name already exist!");
					return true;
				}else{
					sender.sendMessage("not enought parameters usage : /AutoReplant addArea name x y height width");
				}
			}
			if(args[0].equalsIgnoreCase("delArea")){
				if(args.length == 2){
					boolean res;
					res = rM.delArea(args[1]);
					if(res)
						sender.sendMessage("An Area has been deleted!");
					else
						sender.sendMessage("This area does not exist");
					return true;
				}else{
					sender.sendMessage("not enought parameters usage : /AutoReplant delArea name");
				}
			}
			if(args[0].equalsIgnoreCase("printArea")){
				rM.printArea(sender);
				return true;
			}
			if(args[0].equalsIgnoreCase("on")){
				rM.setOnOff(true);
				sender.sendMessage("AutoReplant set ON!");
				return true;
			}
			if(args[0].equalsIgnoreCase("off")){
				rM.setOnOff(false);
				sender.sendMessage("AutoReplant set OFF!");
				return true;
			}
			
		}
		return false;
	}

}
