/*
 * Shows an online player's stored per-window click counts, read from Autoclick.history, to a
 * sender who holds cpsmonitor.checkhistory and is an operator. The target is found by name from
 * args[0]. A missing argument, a name with no online match, or a target with no recorded window
 * each get their own error message.
 */
package me.cyvimex.Monitor.cmd;

import java.util.List;

import me.cyvimex.Monitor.Main;
import me.cyvimex.Monitor.check.Autoclick;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Rates implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if(!(sender instanceof Player)) {
			
			sender.sendMessage(ChatColor.RED + "Only players can execute this command.");
			
			return true;
			
		}
		
		Player player = (Player) sender;
		
		if(!(player.hasPermission("cpsmonitor.checkhistory") && player.isOp())) {
			
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("messages.no-perm")));
			
			return true;
			
		}
		
		if(args.length == 0) {
			
			player.sendMessage(ChatColor.RED + "You did not input a player's username.");
			
			return true;
			
		}
		
		Player target = null;

		// Bukkit.getPlayer returns null when no player matches the name, so the null test comes
		// before isOnline. The lookup is repeated up to three times.
		if(Bukkit.getPlayer(args[0]) != null && Bukkit.getPlayer(args[0]).isOnline()) {

			target = Bukkit.getPlayer(args[0]);

		} else {

			player.sendMessage(ChatColor.RED + "That player is not online. Add the '-e' flag to check regardless.");

			return true;
			
		}

		if(Autoclick.history.containsKey(target.getUniqueId())) {
			
			List<Integer> history = Autoclick.history.get(target.getUniqueId());
			
			StringBuilder sb = new StringBuilder();
			
			int amount = history.size();
			
			// Joins the counts with a comma and a space, with no separator after the last one. For
			// example, a history of [12, 9, 7] prints as 12, 9, 7, newest first.
			for(int i = 0; i < amount; i++) {
				
				if(i != amount - 1) {
				
					sb.append(history.get(i) + ", ");
					
				} else {
					
					sb.append(history.get(i));
					
				}
				
			}
			
			player.sendMessage(ChatColor.RED + target.getName() + ChatColor.GRAY + "'s Rate(s): " + sb.toString());
			
			return true;
			
		} else {
			
			player.sendMessage(ChatColor.RED + "That player has no rate history.");
			
			return true;
			
		}

	}

}
