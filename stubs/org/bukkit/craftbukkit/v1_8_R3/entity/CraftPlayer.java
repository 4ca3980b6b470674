// Stand-in for the Minecraft server, not the real one: a player who joined the stand-in server.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {

	private final String name;
	private final boolean op;
	private final EntityPlayer handle;

	public CraftPlayer(String name, int ping, boolean op) {
		this.name = name;
		this.op = op;
		this.handle = new EntityPlayer(ping);
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	/**
	 * Taken from the name, as a server in offline mode does, so it stays the same when the player
	 * joins again.
	 */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public boolean isOnline() {
		return Bukkit.getPlayer(name) == this;
	}

	public boolean isOp() {
		return op;
	}

	/**
	 * An operator holds every permission; anyone else holds none.
	 */
	public boolean hasPermission(String permission) {
		// Bukkit also grants a permission to non-operators when its declared default allows it.
		return op;
	}

	public void sendMessage(String message) {
		CraftServer.print(name, message);
	}

}
