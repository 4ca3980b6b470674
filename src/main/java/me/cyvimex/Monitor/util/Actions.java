/*
 * Sends alerts to staff who have not muted them. It also carries out an auto-ban: placeholders in
 * the configured command and broadcast texts are filled in, then the command runs as the console.
 */
package me.cyvimex.Monitor.util;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.cyvimex.Monitor.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class Actions {
	
	/**
	 * Players in this list are skipped by alertStaff even when they hold the permission.
	 */
	public static List<UUID> alertsOff = new ArrayList<UUID>();
	
	public static void alertStaff(String alert) {
		for (Player p : Bukkit.getOnlinePlayers()) { 
			// Either the cpsmonitor.alerts permission or operator status is enough to receive
			// alerts.
			if (!p.hasPermission("cpsmonitor.alerts") && !p.isOp()) continue;
			
			if (alertsOff.contains(p.getUniqueId())) continue;
			
			p.sendMessage(alert);
		}
	}
	
	public static void banPlayer(Player player, int rate, int ping, double tps) {
		String command = Main.getInstance().getConfig().getString("auto-ban.command")
					.replace("$cheater", player.getName())
					.replace("$reason", "You have been banned for cheating (auto-clicking).")
					.replace("$rate", String.valueOf(rate))
					.replace("$ping", String.valueOf(ping))
					.replace("$tps", String.valueOf(tps));
		
		String broadcast = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("auto-ban.broadcast_format")
					.replace("$cheater", player.getName())
					.replace("$reason", "You have been banned for cheating (auto-clicking).")
					.replace("$rate", String.valueOf(rate))
					.replace("$ping", String.valueOf(ping))
					.replace("$tps", String.valueOf(tps)));
		
		// The broadcast, when enabled, is sent before the ban command is dispatched.
		if (Main.getInstance().getConfig().getBoolean("auto-ban.broadcast")) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				p.sendMessage(broadcast);
			}
		}
		
		final ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
    	
    	// Runs with console rights, so the command does not depend on any player's permissions.
    	Bukkit.dispatchCommand(console, command);
	}
}
