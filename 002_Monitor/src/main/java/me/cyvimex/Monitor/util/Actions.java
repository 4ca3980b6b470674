/*
 * Sends click-rate alerts to staff and carries out automatic bans. alertStaff messages online
 * players who have the alerts permission or op status, skipping anyone whose UUID is in the shared
 * alertsOff list. banPlayer fills placeholders in the configured command and broadcast templates,
 * optionally broadcasts, then runs the command as the console.
 */
package me.cyvimex.Monitor.util;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.cyvimex.Monitor.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class Actions {

    /**
     * Static and mutable, so every caller shares one list; nothing here prevents duplicates.
     */
    public static List<UUID> alertsOff = new ArrayList<>();

    public static void alertStaff(String alert) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            if ((p.hasPermission("cpsmonitor.alerts") || p.isOp())) {
                if (!alertsOff.contains(p.getUniqueId())) {
                    p.sendMessage(alert);
                }
            }
        }
    }

    public static void banPlayer(Player player, int rate, int ping) {
        // Placeholders are replaced literally; with rate 20 and ping 45, "$rate/$ping" becomes
        // "20/45".
        String command = Main.getInstance().getConfig().getString("auto-ban.command").replace("$cheater", player.getName()).replace("$reason", "You have been banned for cheating (auto-clicking).")
                .replace("$rate", String.valueOf(rate))
                .replace("$ping", String.valueOf(ping));
        // '&' codes become colour codes only after the placeholders are filled in.
        String broadcast = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("auto-ban.broadcast_format").replace("$cheater", player.getName()).replace("$reason", "You have been banned for cheating (auto-clicking).")
                .replace("$rate", String.valueOf(rate))
                .replace("$ping", String.valueOf(ping)));
        // The broadcast text is always built, but it is sent only when this flag is true.
        if (Main.getInstance().getConfig().getBoolean("auto-ban.broadcast")) {
            for (Player p : Bukkit.getOnlinePlayers()) {
                p.sendMessage(broadcast);
            }
        }
        ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();
        // Runs with console authority, so the command does not depend on the banned player's
        // permissions.
        Bukkit.dispatchCommand(console, command);
    }
}
