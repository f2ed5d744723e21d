// Stand-in for Bukkit's JavaPlugin, not the real API: a plug-in's server, logger and config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private File configFile;
	private FileConfiguration config;
	private final Logger logger = Logger.getAnonymousLogger();

	/** Called by the server that loads the plug-in, before onEnable. */
	public final void init(final Server server, final String name){
		this.server = server;
		configFile = new File(server.folder, "plugins/" + name + "/config.yml");
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler(){
			@Override
			public void publish(LogRecord record){ server.log(record.getLevel(), "[" + name + "] " + record.getMessage(), record.getThrown()); }
			@Override
			public void flush(){}
			@Override
			public void close(){}
		});
	}

	public Server getServer(){ return server; }
	public Logger getLogger(){ return logger; }

	/** Loaded from plugins/NAME/config.yml under the server's folder on the first call. */
	public FileConfiguration getConfig(){
		// Only the file on disk is read, unlike Bukkit, whose getConfig also applies the
		// config.yml bundled in the plug-in's jar as defaults.
		if(config == null){
			config = new FileConfiguration();
			if(configFile.exists()){
				try{
					config.load(configFile);
				}catch(IOException e){
					logger.log(Level.SEVERE, "Cannot load " + configFile, e);
				}
			}
		}
		return config;
	}

	public void saveConfig(){
		try{
			getConfig().save(configFile);
		}catch(IOException e){
			logger.log(Level.SEVERE, "Could not save config to " + configFile, e);
		}
	}

	public void onEnable(){}
	public void onDisable(){}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){ return false; }
}
