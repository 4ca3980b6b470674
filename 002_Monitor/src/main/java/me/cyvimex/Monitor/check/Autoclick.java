/*
 * Counts each player's left clicks over a timed window and reports the count to staff. The first
 * left click in a window adds the player to thrownAlert and schedules two tasks on the main
 * thread. After 20 ticks, the check task compares the current count with the configured
 * thresholds, sends any alert, and puts the count at the front of the player's history. After
 * interval * 20 ticks, the reset task removes the player from thrownAlert and sets the count to
 * zero, so the next click opens a new window. All state sits in static collections, which the
 * Rates command also reads.
 */
package me.cyvimex.Monitor.check;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.cyvimex.Monitor.Main;
import me.cyvimex.Monitor.type.Cheat;
import me.cyvimex.Monitor.type.Level;
import me.cyvimex.Monitor.util.Actions;
import me.cyvimex.Monitor.util.Ping;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class Autoclick implements Listener {

	/**
	 * Left clicks per player in the current window. An entry starts at zero on the first click,
	 * goes up in updateCount and is set back to zero by the reset task.
	 */
	public static Map<UUID, Integer> clicks = new HashMap<UUID, Integer>();
	/**
	 * Per-window counts for each player, newest first.
	 */
	public static Map<UUID, List<Integer>> history = new HashMap<UUID, List<Integer>>();
	
	/**
	 * Holds the formatted alert between the threshold checks and the send. It is set back to null
	 * after sending, so a later window that passes no threshold sends nothing.
	 */
	public static String alert = null;
	
	//Players whose clicks are currently being counted for an alert check.
	public static List<UUID> thrownAlert = new ArrayList<UUID>();
	
	//General Settings:
	public static int interval = Main.getInstance().getConfig().getInt("alert-interval");
	
	/**
	 * A count must be strictly greater than a threshold, and definite is tested first, so the
	 * highest level wins. For example, with thresholds 10, 15 and 20, a count of 20 is PROBABLY
	 * and 21 is DEFINITELY.
	 */
	public static int possible = Main.getInstance().getConfig().getInt("possible_rate");
	public static int probable = Main.getInstance().getConfig().getInt("probable_rate");
	public static int definite = Main.getInstance().getConfig().getInt("definite_rate");
	//Auto-Ban Settings:
	public static boolean autoban = Main.getInstance().getConfig().getBoolean("auto-ban.enabled");
	
	@EventHandler
	
	public void onInteract(PlayerInteractEvent event) {
		
		if(!(event.getPlayer() instanceof Player)) {
			return;
		}
		
		// Keeps only actions whose enum name contains LEFT, that is, left clicks on air or on a
		// block.
		if(!event.getAction().name().contains("LEFT")) {
			return;
		}

		Player player = event.getPlayer();
		
		// Creates the entry at zero so updateCount always finds a value to unbox.
		if(!(clicks.containsKey(player.getUniqueId()))) {
			Autoclick.clicks.put(player.getUniqueId(), 0);
		}
		
		updateCount(player.getUniqueId());

		if(!(thrownAlert.contains(player.getUniqueId()))) {
			
			thrownAlert.add(player.getUniqueId()); //Add player to cache
			
			//Alert Thrower:
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() { @Override public void run() {
				
				Cheat cheat = Cheat.AUTOCLICK;
				// The count is read when this task runs at tick 20, so only clicks made before
				// then are checked. This local variable hides the static map inside the task.
				Integer clicks = (Autoclick.clicks.containsKey(player.getUniqueId())) ? Autoclick.clicks.get(player.getUniqueId()) : 0;
				
				//ALERT LEVELS
				if(clicks > definite) {
					
					alert = cheat.getMsg().replace("$cheater", player.getName()).replace("$level", Level.DEFINITELY.toString()).replace("$rate", clicks.toString()).replace("$ping", String.valueOf(Ping.getPing(player)));
					
					if(autoban) {
						
						Actions.banPlayer(player, clicks, Ping.getPing(player));
						
					}

				} else if(clicks > probable) {
					
					alert = cheat.getMsg().replace("$cheater", player.getName()).replace("$level", Level.PROBABLY.toString()).replace("$rate", clicks.toString()).replace("$ping", String.valueOf(Ping.getPing(player)));

				} else if(clicks > possible) {
					
					alert = cheat.getMsg().replace("$cheater", player.getName()).replace("$level", Level.POSSIBLY.toString()).replace("$rate", clicks.toString()).replace("$ping", String.valueOf(Ping.getPing(player)));
					
				}
				
				//Update History:
				if(!(history.containsKey(player.getUniqueId()))) {
					
					List<Integer> historyNew = new ArrayList<Integer>();
					historyNew.add(clicks);
					
					Autoclick.history.put(player.getUniqueId(), historyNew);
					
				} else {
					
					// The new list starts with the latest count, followed by older entries. With
					// fewer than five stored, all of them are kept; with exactly five, index 4
					// (the oldest) is dropped, so the list stays at five.
					List<Integer> historyCache = Autoclick.history.get(player.getUniqueId());
					List<Integer> historyNew = new ArrayList<Integer>();
					historyNew.add(clicks);
					
					int amount = historyCache.size();
					
					if(amount < 5) {
						
						for(int i = 0; i < amount; i++) {
							
							historyNew.add(historyCache.get(i));
							
						}
						
					} else {
						
						if(amount != 5) {
							
							int leftover = (amount - 5);
							
							for(int i = 0; i < leftover; i++) {
								
								historyCache.remove(i + 5);
								
							}
							
						} else {
							
							historyCache.remove(4);
							
						}
						
						historyNew.addAll(historyCache);
						
					}
					
					Autoclick.history.replace(player.getUniqueId(), historyNew);
					
				}
				
				if(alert != null) {

					Actions.alertStaff(ChatColor.translateAlternateColorCodes('&', alert));

					alert = null;
					
				}
				
			}}, 20 * 1);

			//Reset
			Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() { @Override public void run() {
				
				if(thrownAlert.contains(player.getUniqueId())) {
					
					thrownAlert.remove(player.getUniqueId());
					
				}
				
				// The count is set to zero rather than removed, so the key stays and updateCount
				// still finds it on the next click.
				clicks.replace(player.getUniqueId(), 0);
				
			}}, (interval * 20L));
			
		}
		
	}
	
	/**
	 * Expects the key to exist already; onInteract creates it before calling this method.
	 */
	public void updateCount(UUID uuid) {
		
		int count = clicks.get(uuid);
		
		clicks.put(uuid, (count + 1));

	}
	
}
