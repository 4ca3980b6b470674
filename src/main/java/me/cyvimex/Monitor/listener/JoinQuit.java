/*
 * Registers handlers for join, quit and kick events. Each handler body is empty, so these events
 * change no state here.
 */
package me.cyvimex.Monitor.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuit implements Listener {

	@EventHandler

	public void onJoin(PlayerJoinEvent e) {
		
	}

	@EventHandler
	
	public void onQuit(PlayerQuitEvent e) {
		
	}
	
	@EventHandler
	
	public void onKick(PlayerKickEvent e) {
		
	}
	
}
