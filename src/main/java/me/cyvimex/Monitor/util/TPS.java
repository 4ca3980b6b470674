/*
 * Reads the server's recent ticks-per-second by reflection on the internal server class for the
 * running version. It caches the server object and field after the first lookup and returns 0.0 if
 * a reflective step fails.
 */
package me.cyvimex.Monitor.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import org.bukkit.Bukkit;

public class TPS {

    
    private static final String name = Bukkit.getServer().getClass().getPackage().getName();
    /**
     * Takes the last segment of the server package name, which is the version part of the internal
     * class path.
     */
    private static final String version = name.substring(name.lastIndexOf('.') + 1);
    
    
    private static Object serverInstance;
    private static Field tpsField;
    
    
    public static double getTPS() {
        try {
            // Each lookup runs only while its cache is still null, so later calls skip the
            // reflection.
            if (serverInstance == null)
                serverInstance = Class.forName("net.minecraft.server." + version + ".MinecraftServer").getMethod("getServer").invoke(null);

            if (tpsField == null)
                tpsField = serverInstance.getClass().getField("recentTps");
            
            return (double) tpsField.get(serverInstance);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException
                | SecurityException | ClassNotFoundException | NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Reached only after one of the caught exceptions, once its stack trace is printed.
        return 0.0;
    }
}
