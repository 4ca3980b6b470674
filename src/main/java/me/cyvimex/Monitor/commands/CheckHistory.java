/*
 * Handles the /checkhistory command: a player who has both the permission node and op status names
 * an online player, and gets back that player's recorded CPS rates from Clicks.clickHistory. The
 * rates are joined into one comma-separated string and placed into the configured checkhistory
 * message. Every failure path (console sender, no rights, no name, target offline, no history)
 * sends its own message and returns true, so Bukkit never prints the usage text.
 */
package me.cyvimex.Monitor.commands;

import java.util.List;

import me.cyvimex.Monitor.Main;
import me.cyvimex.Monitor.util.Clicks;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CheckHistory implements CommandExecutor {
	
	//CheckHistory Command: /checkhistory <player>
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player)sender;
			
			// Both checks must pass, so a non-op with the permission node, or an op without it,
			// gets the no-permission message from the else branch.
			if(player.hasPermission("cpsmonitor.checkhistory") && (player.isOp()) ) {
			
				if (args.length == 0) {
				    player.sendMessage(ChatColor.RED + "You did not input a player's username."); //Give the player a red message.
				    return true;
				}
			
				// Bukkit.getPlayer only matches online players and returns null otherwise, so this
				// rejects unknown names and offline players alike.
				if(Bukkit.getPlayer(args[0]) == null || !Bukkit.getPlayer(args[0]).isOnline()) {
				    player.sendMessage(ChatColor.RED + "That player is not online. Add the '-e' flag to check regardless."); //Give the player a red message.
				    return true;
				}
			
				if(Bukkit.getPlayer(args[0]) != null) {
					Player target = Bukkit.getPlayer(args[0]);
					
					if(Clicks.clickHistory.containsKey(target.getUniqueId())) {
						List<Integer> history = Clicks.clickHistory.get(target.getUniqueId());
						String values = "";
						int amount = history.size();
						
						// Appends ", " after every entry but the last, so a history of [18, 12, 9]
						// becomes "18, 12, 9" and a one-entry list has no separator.
						for(int i = 0; i < amount; i++) {
							if(!(i == amount - 1)) {
								values = values + history.get(i) + ", ";
							}else {
								values = values + history.get(i);
							}
						}
						
						// replaceAll treats its arguments as regular expressions, which is
						// harmless here because the placeholders and the digit-and-comma values
						// hold no special characters.
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.config.getConfig().getString("messages.commands.checkhistory").replaceAll("%cheater_name%", target.getName()).replaceAll("%cps_list_rates%", values)) ); //Give the player a message.
						return true;
					}else {
						player.sendMessage(ChatColor.RED + "That player has no CPS history."); //Give the player a message.
						return true;
					}
					
				}
			}else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.config.getConfig().getString("messages.commands.no-perm"))); //Give the player the no-permission message.
				return true;
			}
		}else {
			sender.sendMessage(ChatColor.RED + "Only players can execute this command.");
			return true;
		}
			
		return true;
	}

}
