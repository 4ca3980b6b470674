// Stand-in for the Minecraft server's internals, not the real one: the server's tick rate.
package net.minecraft.server.v1_8_R3;

public class MinecraftServer {

	private static final MinecraftServer server = new MinecraftServer();

	/**
	 * Ticks a second of late; the stand-in runs its ticks at the nominal rate.
	 */
	public double recentTps = 20.0;

	public static MinecraftServer getServer() {
		return server;
	}

}
