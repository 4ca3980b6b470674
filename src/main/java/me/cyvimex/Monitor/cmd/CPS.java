/*
 * Sends a short help listing for /rates and /alerts to a player who holds cpsmonitor.alerts and is
 * also an operator. Console senders and players without both get an error message instead.
 */
package me.cyvimex.Monitor.cmd;

import me.cyvimex.Monitor.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CPS implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {
			
			sender.sendMessage(ChatColor.RED + "Only players can execute this command.");
			
			return true;
			
		}
		
		Player player = (Player) sender;
		
		if(!(player.hasPermission("cpsmonitor.alerts") && player.isOp())) {
			
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("messages.no-perm")));
			
			return true;
			
		}
		
		// The blank lines before and after the listing set it apart from other chat.
		player.sendMessage("");
		player.sendMessage(ChatColor.RED + " CPSMonitor Commands");
		player.sendMessage(ChatColor.GRAY + " \u00bb /rates " + ChatColor.YELLOW + "<username>" + ChatColor.GRAY + " - Shows the rate history of player.");
		player.sendMessage(ChatColor.GRAY + " \u00bb /alerts - Toggles alerts for your player.");
		player.sendMessage("");
		
		return true;
		
	}

}
