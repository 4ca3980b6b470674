/*
 * Loads the plugin's YAML configuration and copies its values into static fields that the rest of
 * the code reads directly. The constructor creates the data folder and the config file if they are
 * missing. Default values are written only into a newly created file, and the file is saved at the
 * end. registerSettings must run before Clicks starts its task, because cacheTime controls both
 * the task period and the rate divisor.
 */
package me.cyvimex.Monitor.util;

import java.io.File;
import java.io.IOException;

import me.cyvimex.Monitor.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
	
	private FileConfiguration config;
	private File configFile;
	
	/**
	 * Length in seconds of one click-counting window.
	 */
	public static int cacheTime;
	public static int probableCPS;
	public static int definiteCPS;
	/**
	 * The autoban fields are only assigned when autoban is enabled, so while it is off they keep
	 * Java defaults or earlier values.
	 */
	public static int autobanCPS;
	
	public static boolean autobanEnabled;
	public static boolean autobanBroadcast;
	public static String autobanCMDFormat;
	public static String autobanBanReason;
	public static String autobanBroadcastFormat;
	public static String autobanAlertFormat;
	
	
	public ConfigManager(File configFile) {
		// The folder is created first because creating a new file fails with an IOException when
		// its parent directory does not exist.
		String pluginFolder = Main.instance.getDataFolder().getAbsolutePath(); // Gets the plugin's data folder.
		(new File(pluginFolder)).mkdirs(); // Creates the folder in case it doesn't exist.
		
		this.configFile = configFile;
		
		// Set only when the file is newly created, so an existing file never has its values
		// overwritten and never gets missing keys added.
		boolean initConfig = false;
		
		if (!configFile.exists()) {
            try {
                configFile.createNewFile();
               initConfig = true;
            } catch (IOException e) {
                // If creation fails, initConfig stays false and no defaults are written.
                e.printStackTrace();
            }
        }
		
		config = YamlConfiguration.loadConfiguration(configFile);
		
		if(initConfig) {
			//Setup the config file
			getConfig().set("settings.amounts.cache-time", 5);
			getConfig().set("settings.amounts.cheat_probable_cps", 14);
			getConfig().set("settings.amounts.cheat_definite_cps", 20);
			
			getConfig().set("messages.alerts.cheat_probable", "&8[&c!&8]&c %cheater_name% &7might be using &4%cheat_type% &8(&c%cps_rate% CPS&8)");
			getConfig().set("messages.alerts.cheat_definite", "&8[&c!&8]&c %cheater_name% &7is &4definitely &7using &4%cheat_type% &8(&c%cps_rate% CPS&8)");
			
			getConfig().set("messages.commands.checkhistory", "&8[&c!&8]&7 %cheater_name% CPS History: &c%cps_list_rates%");
			getConfig().set("messages.commands.no-perm", "&cYou do not have permission to do this.");
			
			getConfig().set("settings.actions.autoban_enabled", false);
			getConfig().set("settings.actions.autoban_cps_max", 45);
			getConfig().set("settings.actions.autoban_cmd_format", "ban %cheater_name% %ban_reason%");
			getConfig().set("settings.actions.autoban_reason", "&cYou have been banned from the server for %ban_reason% by the anti-cheat.");
			getConfig().set("settings.actions.autoban_broadcast", true);
			getConfig().set("settings.actions.autoban_broadcast_format", "&a%cheater_name% was auto-banned permanently by the anti-cheat.");
			getConfig().set("settings.actions.autoban_alert_format", "&c%cheater_name% was auto-banned by the anti-cheat &7(&c%cps_rate% CPS&7)");
		}
		
		// On a new file this writes the defaults to disk. On an existing file it writes back the
		// content that was just loaded.
		save();
		
	}
	
	/**
	 * Values are copied into the statics once per call, so later edits to the config have no
	 * effect until this runs again.
	 */
	public void registerSettings() {
		// Keys that are missing come back as 0, except cache-time, which falls back to 5 because
		// a cache-time of 0 would make the rate division in Clicks fail.
		cacheTime = getConfig().getInt("settings.amounts.cache-time", 5);
		probableCPS = getConfig().getInt("settings.amounts.cheat_probable_cps");
		definiteCPS = getConfig().getInt("settings.amounts.cheat_definite_cps");
		
		//Actions//
		autobanEnabled = getConfig().getBoolean("settings.actions.autoban_enabled");
		if(autobanEnabled) {
			autobanCPS = getConfig().getInt("settings.actions.autoban_cps_max");
			autobanCMDFormat = getConfig().getString("settings.actions.autoban_cmd_format");
			autobanBanReason = getConfig().getString("settings.actions.autoban_reason");
			autobanBroadcast = getConfig().getBoolean("settings.actions.autoban_broadcast");
			autobanBroadcastFormat = getConfig().getString("settings.actions.autoban_broadcast_format");
			autobanAlertFormat = getConfig().getString("settings.actions.autoban_alert_format");
		}
		//End Actions//
	}
	
	/**
	 * Save failures are logged as severe and not rethrown, so callers carry on with the in-memory
	 * values.
	 */
	public void save() {
		try {
			config.save(configFile);
		}catch(IOException ex) {
			Bukkit.getLogger().severe("Could not save config to " + configFile);
			
			
			Bukkit.getLogger().severe(ex.toString());
		}
	}
	
	/**
	 * Returns the live configuration object; changes made through set stay in memory until save is
	 * called.
	 */
	public FileConfiguration getConfig() {
		return config;
	}
	

}
