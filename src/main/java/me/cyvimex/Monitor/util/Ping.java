package me.cyvimex.Monitor.util;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.entity.Player;

public class Ping {

    
    /**
     * The server keeps a player's latency in the int field "ping" of the handle that the player's
     * getHandle() returns.
     */
    public static int getPing(Player player) {
        try {
            // Looked up by name, so the plug-in has no compile-time tie to one server version.
            Object handle = player.getClass().getMethod("getHandle").invoke(player);

            // getField finds only public fields; a non-public ping also ends in the catch.
            return handle.getClass().getField("ping").getInt(handle);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException
                | SecurityException | NoSuchFieldException e) {
            // The trace is printed on every failing call, since nothing is cached.
            e.printStackTrace();
        }

        // Reached when any reflective lookup fails; callers receive 0 rather than an exception.
        return 0;
    }
}
