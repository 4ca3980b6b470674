/*
 * Lets a player switch their own staff alerts on or off by removing or adding their UUID in
 * Actions.alertsOff. Only players who hold cpsmonitor.alerts and are also operators get past the
 * checks.
 */
package me.cyvimex.Monitor.cmd;

import me.cyvimex.Monitor.Main;
import me.cyvimex.Monitor.util.Actions;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Alerts implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {
			
			sender.sendMessage(ChatColor.RED + "Only players can execute this command.");
			
			return true;
			
		}
		
		Player player = (Player) sender;
		
		// Both conditions are required, so a non-operator who has the permission is still refused
		// and gets the configured no-permission message.
		if(!(player.hasPermission("cpsmonitor.alerts") && player.isOp())) {
			
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("messages.no-perm")));
			
			return true;
			
		}
		
		// Being in Actions.alertsOff means having alerts turned off, so removing the player
		// turns them back on.
		if(Actions.alertsOff.contains(player.getUniqueId())) {
			
			player.sendMessage(ChatColor.LIGHT_PURPLE + "Alerts have been turned on for you.");
			
			Actions.alertsOff.remove(player.getUniqueId());
			
		} else {
			
			player.sendMessage(ChatColor.LIGHT_PURPLE + "Alerts have been turned off for you.");
			
			Actions.alertsOff.add(player.getUniqueId());
			
		}		
		
		return true;
		
	}

}
