/*
 * Registers the plugin's event listener and builds the single ReplantManager that holds all
 * replant state, then turns each /AutoReplant subcommand into a call on that manager. onEnable
 * must store the instance in the static field before it creates the manager, because the manager's
 * constructor reads the configuration through that field. Each subcommand checks its own
 * permission and argument count first. It returns true once it has handled the input and otherwise
 * falls through to return false.
 */
package me.solvelor.replant;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class AutoReplant extends JavaPlugin{
	
	/**
	 * Holds the pluginListener registered in onEnable, so the listener object lives as long as the
	 * plugin.
	 */
	public Listener listener;
	/**
	 * The one manager shared by all commands; other code can reach it through the static instance
	 * below.
	 */
	public ReplantManager rM;
	/**
	 * Set at the start of onEnable; ReplantManager reads and saves the config through this field.
	 */
	public static AutoReplant me;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onEnable(){
		// Has to run before the ReplantManager is built below, since its constructor calls
		// getConfig on this field.
		me=this;
		listener = new pluginListener();
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(listener, this);
		rM=new ReplantManager();
		// Writes the loaded configuration to disk so the file exists before any command edits it.
		this.saveConfig();
		Metrics metrics;
		// Metrics startup can throw IOException; it is only logged, so a metrics failure does not
		// stop the plugin from enabling.
		try{
			metrics=new Metrics(this);
			metrics.start();
		}
		catch(IOException e){
			getLogger().info(e.getMessage());
		}
		getLogger().info("AutoReplant is now working");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Only the AutoReplant command with at least one argument is handled; a bare command skips
		// every branch and reaches return false.
		if ((cmd.getName().equalsIgnoreCase("AutoReplant"))&&(args.length > 0)){
			if(args[0].equalsIgnoreCase("addPlant")){
				if(sender.hasPermission("autoreplant.plant")){
					if(args.length == 2){
						// Short names map to the block material of the planted crop rather than
						// the item, because the enabled list stores block types (melon gives
						// MELON_STEM, sugar gives SUGAR_CANE_BLOCK).
						if(args[1].equalsIgnoreCase("melon")){
							if(rM.addIn(Material.MELON_STEM))
								sender.sendMessage("Plant added!");
							else sender.sendMessage("unknow plant or plant already in list, try again");
						}
						else if(args[1].equalsIgnoreCase("nether")){
							if(rM.addIn(Material.NETHER_WARTS))
								sender.sendMessage("Plant added!");
							else sender.sendMessage("unknow plant or plant already in list, try again");
						}
						else if(args[1].equalsIgnoreCase("pumpkin")){
							if(rM.addIn(Material.PUMPKIN_STEM))
								sender.sendMessage("Plant added!");
							else sender.sendMessage("unknow plant or plant already in list, try again");
						}
						else if(args[1].equalsIgnoreCase("sugar_cane")||
								args[1].equalsIgnoreCase("sugar")){
							if(rM.addIn(Material.SUGAR_CANE_BLOCK))
								sender.sendMessage("Plant added!");
							else sender.sendMessage("unknow plant or plant already in list, try again");
						}
						else if(args[1].equalsIgnoreCase("beetroot")){
							if(rM.addIn(Material.BEETROOT_BLOCK))
								sender.sendMessage("Plant added!");
							else sender.sendMessage("unknow plant or plant already in list, try again");
						}
						else if(!rM.addIn(Material.matchMaterial(args[1]))){
							sender.sendMessage("unknow plant or plant already in list, try again");
						}else sender.sendMessage("Plant added!");
						// Any two-argument attempt counts as handled, whether or not the plant was
						// added.
						return true;
					}
				// Reached only when the argument count is not 2; the method then continues to
				// return false.
				sender.sendMessage("Usage : /AutoReplant addPlant <crops/carrot/potato/melon/pumpkins/cocoa>");
				}
				else sender.sendMessage(ChatColor.RED + "You don't have permission to do this command!"+ChatColor.WHITE);
			}
			else if(args[0].equalsIgnoreCase("delPlant")){
				if(sender.hasPermission("autoreplant.plant")){
					if(args.length == 2){
						if(args[1].equalsIgnoreCase("melon")){
							if(rM.delIn(Material.MELON_STEM))
								sender.sendMessage("Plant removed!");
							else sender.sendMessage("unknow plant or plant not in list, try again");
						}
						else if(args[1].equalsIgnoreCase("pumpkin")){
							if(rM.delIn(Material.PUMPKIN_STEM))
								sender.sendMessage("Plant removed!");
							else sender.sendMessage("unknow plant or plant not in list, try again");
						}
						else if(args[1].equalsIgnoreCase("nether")){
							if(rM.delIn(Material.NETHER_WARTS))
								sender.sendMessage("Plant removed!");
							else sender.sendMessage("unknow plant or plant not in list, try again");
						}
						else if(args[1].equalsIgnoreCase("sugar_cane")||
								args[1].equalsIgnoreCase("sugar")){
							if(rM.delIn(Material.SUGAR_CANE_BLOCK))
								sender.sendMessage("Plant removed!");
							else sender.sendMessage("unknow plant or plant not in list, try again");
						}
						else if(args[1].equalsIgnoreCase("beetroot")){
							if(rM.delIn(Material.BEETROOT_BLOCK))
								sender.sendMessage("Plant removed!");
							else sender.sendMessage("unknow plant or plant not in list, try again");
						}
						else{
							// Same fallback as addPlant: an unmatched name gives null and delIn
							// returns false for it.
							if(rM.delIn(Material.matchMaterial(args[1]))){
								sender.sendMessage("Plant removed!");
							}else sender.sendMessage("unknow plant or plant not in list, try again");
						}
						return true;
					}
				sender.sendMessage("Usage : /AutoReplant delPlant <crops/carrot/potato/melon/pumpkin/cocoa/beetroot>");
				}
				else sender.sendMessage(ChatColor.RED + "You don't have permission to do this command!"+ChatColor.WHITE);
			}
			else if(args[0].equalsIgnoreCase("addArea")){
				if(sender.hasPermission("autoreplant.area")){
					if(args.length == 7){
						// Arguments are world, area name, x, z, height, width in that order, with
						// the last four parsed as integers and passed unchanged to addArea.
						if(rM.addArea(args[1],args[2],Integer.parseInt(args[3]),Integer.parseInt(args[4]),Integer.parseInt(args[5]),Integer.parseInt(args[6]))){
							sender.sendMessage("An Area has been set!");
						}else sender.sendMessage("An Area with the same name already exist in this world, or the world don't event exist! Check your parameters");
						return true;
					}
				sender.sendMessage("Usage : /AutoReplant addArea world_name area_name x y height width");
				}
				else sender.sendMessage(ChatColor.RED + "You don't have permission to do this command!"+ChatColor.WHITE);
			}
			else if(args[0].equalsIgnoreCase("delArea")){
				if(sender.hasPermission("autoreplant.area")){
					if(args.length == 3){
						if(rM.delArea(args[1],args[2])){
							sender.sendMessage("An Area has been deleted!");
						}else sender.sendMessage("This area does not exist, check your area_name and world_name");
						return true;
					}
				sender.sendMessage("Usage : /AutoReplant delArea world_name area_name");
				}
				else sender.sendMessage(ChatColor.RED + "You don't have permission to do this command!"+ChatColor.WHITE);
			}
			else if(args[0].equalsIgnoreCase("list")){
				if(sender.hasPermission("autoreplant.list")){
					if(args.length == 2){
						// A second argument other than area or crop gets the usage text but still
						// returns true.
						if(args[1].equalsIgnoreCase("area")) rM.printArea(sender);
						else if(args[1].equalsIgnoreCase("crop")) rM.printCrop(sender);
						else
							sender.sendMessage("Usage : /AutoReplant list <area/crop>");
						return true;
					}
				sender.sendMessage("Usage : /AutoReplant list <area/crop>");
				}
				else sender.sendMessage(ChatColor.RED + "You don't have permission to do this command!"+ChatColor.WHITE);
			}
			else if(args[0].equalsIgnoreCase("destr")){
				if(sender.hasPermission("autoreplant.destr")){
					if(args.length == 2){
						if(args[1].equalsIgnoreCase("true")){
							// The manager stores this flag in the config at once, so it survives a
							// restart.
							rM.setDestructible(true);
							sender.sendMessage("You can now destruct plants with a shovel");
						}else if(args[1].equalsIgnoreCase("false")){
							rM.setDestructible(false);
							sender.sendMessage("You can't anymore destruct plants with a shovel");
						}else sender.sendMessage("Usage : /AutoReplant destr <true/false>");
						return true;
					}
				sender.sendMessage("Usage : /AutoReplant destr <true/false>");
				}
				else sender.sendMessage(ChatColor.RED + "You don't have permission to do this command!"+ChatColor.WHITE);
			}
			else if(args[0].equalsIgnoreCase("real")){
				if(sender.hasPermission("autoreplant.real")){
					if(args.length == 2){
						if(args[1].equalsIgnoreCase("true")){
							// Also written to the config immediately; it controls whether a seed
							// must be consumed to replant.
							rM.setRealist(true);
							sender.sendMessage("You now need seed to replant");
						}else if(args[1].equalsIgnoreCase("false")){
							rM.setRealist(false);
							sender.sendMessage("You don't need seed anyore");
						}else sender.sendMessage("Usage : /AutoReplant real <true/false>");
						return true;
					}
				sender.sendMessage("Usage : /AutoReplant real <true/false>");
				}
				else sender.sendMessage(ChatColor.RED + "You don't have permission to do this command!"+ChatColor.WHITE);
			}
			else if(args[0].equalsIgnoreCase("togle")){
				if(sender.hasPermission("autoreplant.togle")){
					// Takes no further arguments; extra arguments are ignored and the sender's own
					// per-player flag is flipped.
					rM.togle(sender);
					return true;
				}
				else sender.sendMessage(ChatColor.RED + "You don't have permission to do this command!"+ChatColor.WHITE);
			}
			else if(args[0].equalsIgnoreCase("on")){
				if(sender.hasPermission("autoreplant.start")){
					// Only the in-memory flag changes; the manager's constructor always starts
					// with it on.
					rM.setOnOff(true);
					sender.sendMessage("AutoReplant set ON!");
					return true;
				}
				else sender.sendMessage(ChatColor.RED + "You don't have permission to do this command!"+ChatColor.WHITE);
			}
			else if(args[0].equalsIgnoreCase("off")){
				if(sender.hasPermission("autoreplant.start")){
					rM.setOnOff(false);
					sender.sendMessage("AutoReplant set OFF!");
					return true;
				}
				else sender.sendMessage(ChatColor.RED + "You don't have permission to do this command!"+ChatColor.WHITE);
			}
			else sender.sendMessage("Unknown command. Type /help Autoreplant to see available command");
		}
		// A false return makes Bukkit show the command's usage text from plugin.yml, which follows
		// the permission-denied and wrong-count messages.
		return false;
	}
}
