/*
 * Counts each player's left-clicks in air. On the first click of a window, it schedules two sync
 * tasks. One runs a second later: it compares the running count with the configured possible,
 * probable and definite thresholds, alerts staff and may auto-ban. The other runs after the alert
 * interval: it resets the count and reopens the window. The thrownAlert list keeps each player to
 * one pair of pending tasks, and the clicks map is shared by the listener and both tasks.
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
import me.cyvimex.Monitor.util.TPS;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Autoclick implements Listener {

	public static Map<UUID, Integer> clicks = new HashMap<UUID, Integer>();
	
	public static Map<UUID, List<Integer>> history = new HashMap<UUID, List<Integer>>();
	
	/**
	 * Shared text built by the check task; it is set back to null after sending so a later check
	 * without a hit sends nothing.
	 */
	public static String alert = null;
	
	public static List<UUID> thrownAlert = new ArrayList<UUID>();
	
	/**
	 * Read once when the class loads; the reset task waits this many seconds times 20 ticks, so 3
	 * gives 60 ticks.
	 */
	public static int interval = Main.getInstance().getConfig().getInt("alert-interval");
	public static int possible = Main.getInstance().getConfig().getInt("possible_rate");
	public static int probable = Main.getInstance().getConfig().getInt("probable_rate");
	public static int definite = Main.getInstance().getConfig().getInt("definite_rate");
	
	public static boolean autoban = Main.getInstance().getConfig().getBoolean("auto-ban.enabled");
	
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		if (!(event.getPlayer() instanceof Player)) return;
		if (!(event.getAction() == Action.LEFT_CLICK_AIR)) return;
		
		final Player player = event.getPlayer();
		
		// Seeds the count so updateCount always finds an Integer to unbox.
		if (!clicks.containsKey(player.getUniqueId())) {
			clicks.put(player.getUniqueId(), 0);
		}
			
		updateCount(player.getUniqueId());
		
		// Only the first click in a window schedules tasks; later clicks just raise the count
		// until the reset task takes the player out of this list.
		if (thrownAlert.contains(player.getUniqueId())) return;
				thrownAlert.add(player.getUniqueId());         
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
			@SuppressWarnings("deprecation")
			public void run() {
				Cheat cheat = Cheat.AUTOCLICK;
				
				Integer clicks = Autoclick.clicks.containsKey(player.getUniqueId()) ? 
						Autoclick.clicks.get(player.getUniqueId()) : 0;
				
				// Thresholds are tested highest first: with definite 20 and probable 15, a count
				// of 17 gets PROBABLY and 21 gets DEFINITELY. A count at or below possible builds
				// no alert.
				if (clicks > definite) {
					Autoclick.alert = cheat.getMsg().replace("$cheater", player.getName())
							.replace("$level", Level.DEFINITELY.toString()).replace("$rate", clicks.toString()).replace("$ping", String.valueOf(Ping.getPing(player)))
							  .replace("$tps", String.valueOf(TPS.getTPS()));
					
					// Only the definite level can lead to a ban.
					if (autoban) {
						Actions.banPlayer(player, clicks, Ping.getPing(player), TPS.getTPS());
					}
					
				} else if (clicks > probable) {
					Autoclick.alert = cheat.getMsg().replace("$cheater", player.getName())
							.replace("$level", Level.PROBABLY.toString()).replace("$rate", clicks.toString()).replace("$ping", String.valueOf(Ping.getPing(player)))
							  .replace("$tps", String.valueOf(TPS.getTPS()));
					
				} else if (clicks > possible) {
					Autoclick.alert = cheat.getMsg().replace("$cheater", player.getName())
							.replace("$level", Level.POSSIBLY.toString()).replace("$rate", clicks.toString()).replace("$ping", String.valueOf(Ping.getPing(player)))
							  .replace("$tps", String.valueOf(TPS.getTPS()));
					
				}
				
				/** History Management **/
				
				if (!history.containsKey(player.getUniqueId())) {
					List<Integer> historyNew = new ArrayList<Integer>();
					historyNew.add(clicks);
					
					history.put(player.getUniqueId(), historyNew);
				} else {
					// Need to update the old history.
					List<Integer> historyCache = history.get(player.getUniqueId()); 
					
					List<Integer> historyNew = new ArrayList<Integer>();
					
					historyNew.add(clicks);	
					
					int amount = historyCache.size();
					
					// The newest count goes first and older entries follow. With five stored, the
					// oldest at index 4 is dropped, so [a,b,c,d,e] becomes [clicks,a,b,c,d].
					if (amount < 5) {
						for (int i=0; i < amount; i++) {
							historyNew.add(historyCache.get(i));
						}
					} else if (amount == 5) {
						historyCache.remove(4);
						historyNew.addAll(historyCache);
					} else if (amount > 5) {
						int leftover = amount - 5;
						for (int i=0; i < leftover; i++) {
							historyCache.remove(i+5);
						}
					}
					
					history.replace(player.getUniqueId(), historyNew);
				}
					
				// Staff hear nothing when no threshold was passed.
				if (alert != null) {
					Actions.alertStaff(ChatColor.translateAlternateColorCodes('&', alert));
					alert = null;
				}
			}
		}, 20L); // Check for clicks every second.
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {
			public void run() {
				if (thrownAlert.contains(player.getUniqueId()))
					thrownAlert.remove(player.getUniqueId());
				
				// Resets the entry rather than removing it, so the key stays present for the next
				// click.
				clicks.replace(player.getUniqueId(), 0);
			}
		}, (long) interval * 20); // Timer for clicks to reset.
	}
	
	@SuppressWarnings("deprecation")
	public void updateCount(UUID uuid) {
		// The uuid must already be in clicks; a missing key yields null, and unboxing it throws
		// NullPointerException.
		int count = clicks.get(uuid);
		clicks.put(uuid, count + 1);
	}
	
}
