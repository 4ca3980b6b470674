/*
 * Plugin entry point. On enable it stores the instance returned by getInstance, writes the default
 * config if there is none, then registers the two listeners and the three command executors.
 */
package me.cyvimex.Monitor;

import me.cyvimex.Monitor.check.Autoclick;
import me.cyvimex.Monitor.cmd.Alerts;
import me.cyvimex.Monitor.cmd.CPS;
import me.cyvimex.Monitor.cmd.Rates;
import me.cyvimex.Monitor.listener.JoinQuit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main instance;

	@Override
	public void onEnable() {

		// Set before anything is registered, because Autoclick's static fields and Cheat's
		// constant read the config through getInstance when their classes load.
		instance = this;

		saveDefaultConfig();
		saveConfig();

		registerEvents();
		registerCommands();

	}

	@Override
	public void onDisable() {

	}

	public void registerEvents() {

		PluginManager pm = this.getServer().getPluginManager();

		pm.registerEvents(new Autoclick(), this);
		pm.registerEvents(new JoinQuit(), this);

	}

	public void registerCommands() {

		this.getCommand("rates").setExecutor(new Rates());
		this.getCommand("alerts").setExecutor(new Alerts());
		this.getCommand("cps").setExecutor(new CPS());

	}

	public static Main getInstance() {
		return instance;
	}
	
}
