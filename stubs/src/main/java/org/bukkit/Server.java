// Stand-in for a Bukkit server, not the real one: it loads one plug-in, holds worlds "world" and
// "world_nether" and the players, and takes console lines (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final CommandSender console;
	private JavaPlugin plugin;
	private Map<String, Map<String, Object>> commands;

	/** A server working in folder, printing to out. */
	public Server(File folder, PrintStream out){
		this.folder = folder;
		this.out = out;
		console = new CommandSender(out, "");
		for(String name : new String[]{"world", "world_nether"}) worlds.put(name, new World(name));
		Bukkit.server = this;
	}

	public PluginManager getPluginManager(){ return pluginManager; }
	public World getWorld(String name){ return worlds.get(name); }

	public void log(Level level, String message, Throwable thrown){
		out.println("[" + level + "] " + message);
		if(thrown != null) thrown.printStackTrace(out);
	}

	/** Reads plugin.yml through loader, creates the main class and enables it. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, (String) description.get("name"));
		// A Bukkit server calls onLoad before onEnable, but here only onEnable is called.
		plugin.onEnable();
	}

	/** Runs one console line; false for stop. */
	public boolean line(String line){
		String[] w = line.trim().split(" +");
		try{
			switch(w[0]){
			case "stop":
				return false;
			case "":
				break;
			case "join":
				pluginManager.callEvent(new PlayerJoinEvent(player(w[1])));
				break;
			case "op":
				player(w[1]).op = true;
				break;
			case "give":
				PlayerInventory inventory = player(w[1]).getInventory();
				int slot = Arrays.asList(inventory.getContents()).indexOf(null);
				inventory.setItem(slot, new ItemStack(material(w[2]), Integer.parseInt(w[3]), w.length > 4 ? Short.parseShort(w[4]) : 0));
				break;
			case "hold":
				player(w[1]).getInventory().setItemInMainHand(new ItemStack(material(w[2]), 1));
				break;
			case "inv":
				List<String> items = new ArrayList<String>();
				ItemStack[] contents = player(w[1]).getInventory().getContents();
				for(int i = 0; i < contents.length; i++)
					if(contents[i] != null) items.add(i + "=" + contents[i]);
				out.println(items);
				break;
			case "set":
				Block set = block(w, 1);
				set.setType(material(w[5]));
				if(w.length > 6) set.setData(Byte.parseByte(w[6]));
				break;
			case "block":
				Block block = block(w, 1);
				out.println(block.getType() + ":" + block.getData());
				break;
			case "break":
				Block broken = block(w, 2);
				BlockBreakEvent event = new BlockBreakEvent(broken, player(w[1]));
				pluginManager.callEvent(event);
				// The server breaks the block itself unless a handler cancelled the event.
				if(!event.isCancelled()) broken.breakNaturally();
				out.println("dropped " + broken.getWorld().drops);
				broken.getWorld().drops.clear();
				out.println(broken.getType() + ":" + broken.getData());
				break;
			case "chat":
				String typed = line.trim().split(" +", 3)[2];
				if(typed.startsWith("/")) command(player(w[1]), typed.substring(1));
				break;
			default:
				command(console, line.trim());
			}
		}catch(RuntimeException e){
			out.println("Cannot run '" + line + "': " + e);
		}
		return true;
	}

	private Player player(String name){
		if(!players.containsKey(name)) players.put(name, new Player(out, name));
		return players.get(name);
	}

	private static Material material(String name){ return Material.valueOf(name.toUpperCase()); }

	private Block block(String[] w, int at){
		return worlds.get(w[at]).getBlockAt(Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]), Integer.parseInt(w[at + 3]));
	}

	/** Hands a typed command to the plug-in command named by its first word. */
	private void command(CommandSender sender, String text){
		String[] w = text.split(" +");
		for(Map.Entry<String, Map<String, Object>> entry : commands.entrySet()){
			if(!entry.getKey().equalsIgnoreCase(w[0])) continue;
			try{
				// Unlike Bukkit, which first tests the command's plugin.yml permission and sends
				// the usage with <command> replaced by the label, this stub calls onCommand
				// directly and sends the usage text unchanged.
				if(!plugin.onCommand(sender, new Command(entry.getKey()), w[0], Arrays.copyOfRange(w, 1, w.length)))
					sender.sendMessage(String.valueOf(entry.getValue().get("usage")));
			}catch(Throwable e){
				sender.sendMessage("An internal error occurred while attempting to perform this command");
				log(Level.SEVERE, "Exception executing command '" + text + "'", e);
			}
			return;
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	/** java -jar server.jar PLUGIN.jar: works in the current folder and reads console lines from standard input. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		server.load(new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line = in.readLine();
		while(line != null && server.line(line)) line = in.readLine();
		server.plugin.onDisable();
	}
}
