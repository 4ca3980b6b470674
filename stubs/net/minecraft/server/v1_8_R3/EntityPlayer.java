// Stand-in for the Minecraft server's internals, not the real one: the server's record of a player.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {

	/**
	 * The player's latency in milliseconds.
	 */
	public int ping;

	/**
	 * Unlike the server's class, built from a ping value alone.
	 */
	public EntityPlayer(int ping) {
		this.ping = ping;
	}

}
