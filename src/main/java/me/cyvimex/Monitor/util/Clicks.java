/*
 * Keeps per-player click state in static maps keyed by UUID and turns it into click rates on a
 * fixed schedule. initializeTask starts a repeating sync task that runs updateRates once every
 * cacheTime seconds. updateRates divides each online player's accumulated count by cacheTime,
 * resets the count, stores the rate, prepends it to a short history, and then either autobans the
 * player or alerts staff. ConfigManager's static settings must be loaded first, because a
 * cacheTime of 0 makes the division throw ArithmeticException.
 */
package me.cyvimex.Monitor.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.cyvimex.Monitor.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Clicks {
	
	public static List<UUID> alerts = new ArrayList<UUID>();
	/**
	 * Clicks gathered in the current window. Only players with an entry here are processed, and
	 * each update resets the entry to 0.
	 */
	public static HashMap<UUID, Integer> clickCount = new HashMap<>();
	/**
	 * Stored as a double, but the value always comes from integer division, so it never has a
	 * fractional part.
	 */
	public static HashMap<UUID, Double> clickRate = new HashMap<>();
	public static HashMap<UUID, List<Integer>> clickHistory = new HashMap<>(); //Holds the recent CPS rates, newest first.
	
	/**
	 * Task id returned by the scheduler, kept so the task can be identified later.
	 */
	public static int rateTask;
	
	public static void initializeTask() {
		// Bukkit counts the delay and the period in ticks at 20 per second, so a cacheTime of 5
		// gives a first run right away and then one every 100 ticks.
		rateTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.instance, new Runnable() {
		    @Override
		    public void run() {
		    	updateRates();
		    }
		}, 0L, ConfigManager.cacheTime * 20L);
	}
	
	public static void updateRates(){
		
		for(Player player : Bukkit.getOnlinePlayers()) {
			if(clickCount.containsKey(player.getUniqueId())) {
				int count = clickCount.get(player.getUniqueId());
				// Integer division truncates: 73 clicks over a 5-second window gives a rate of 14.
				int rate = count / ConfigManager.cacheTime;
				clickCount.replace(player.getUniqueId(), 0); //Reset Cache
				
				if(clickRate.containsKey(player.getUniqueId())) {
					clickRate.replace(player.getUniqueId(), (double) rate);
				}else {
					clickRate.put(player.getUniqueId(), (double) rate);
				}
				
				if(clickHistory.containsKey(player.getUniqueId())) {
					List<Integer> history = clickHistory.get(player.getUniqueId());
					List<Integer> historyNew = new ArrayList<>();
					
					//Reorganization
					historyNew.add(rate);
					int amount = history.size();
					// Under five old entries, all of them are kept after the new rate, for example
					// [12, 9] plus 18 becomes [18, 12, 9].
					if(amount < 5) {
						for(int i = 0; i < amount; i++) {
							historyNew.add(history.get(i));
						}
					}else if(!(amount == 5)){
						int leftover = amount - 5;
						
						for(int i = 0; i < leftover; i++) {
							history.remove(i + 5);
						}
					}else {
						// At exactly five entries, the oldest one (index 4) is dropped before
						// copying, so [a, b, c, d, e] plus r becomes [r, a, b, c, d] and the list
						// stays at five.
						history.remove(4);
						historyNew.addAll(history);
					}
					clickHistory.replace(player.getUniqueId(), historyNew);
					 //End Reorganization
				}else {
					// A player's first completed window starts a history with a single entry.
					List<Integer> history = new ArrayList<Integer>();
					history.add(rate);
					
					clickHistory.put(player.getUniqueId(), history);
				}
				
				// Autoban is checked before the alerts, and continue skips the alerts for a player
				// who has just been banned.
				if(ConfigManager.autobanEnabled) {
					if(rate >= ConfigManager.autobanCPS) {
						Actions.banPlayer(player, rate);
						
						continue;
					}
				}
				
				// The definite threshold is tested first, so a rate past both sends only one
				// alert. With thresholds of 14 and 20, a rate of 22 gives level 1, 16 gives level
				// 0, and 10 gives none.
				if(rate >= ConfigManager.definiteCPS) {
					Actions.alertStaff(1, player, rate);
				}else if(rate >= ConfigManager.probableCPS) {
					Actions.alertStaff(0, player, rate);
				}
				
			}
		}
		
	}

}
