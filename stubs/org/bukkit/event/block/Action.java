// Stand-in for the Minecraft server's API (Bukkit), not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.event.block;

public enum Action {

	LEFT_CLICK_AIR,
	LEFT_CLICK_BLOCK,
	RIGHT_CLICK_AIR,
	/**
	 * Bukkit also has PHYSICAL.
	 */
	RIGHT_CLICK_BLOCK;

}
