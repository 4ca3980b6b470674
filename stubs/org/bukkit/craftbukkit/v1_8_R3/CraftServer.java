// Stand-in for the Minecraft server, not the real one: it loads the plug-in and runs it from lines typed on standard input.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in that plugin.yml names, with the data folder plugins/<name>/ in the folder it was
 * started in, and runs the lines of standard input on the one thread that also runs the scheduler:
 * join NAME PING [op], quit NAME, click NAME COUNT [ACTION], wait TICKS, NAME /COMMAND ARGS...,
 * /COMMAND ARGS... (the console) and stop.
 */
public class CraftServer implements Server {

	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<String, CraftPlayer>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public String getName() {
			return "console";
		}

		public void sendMessage(String message) {
			print("console", message);
		}
	};

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer();
		Bukkit.setServer(server);

		Map<?, ?> description = new Yaml().load(CraftServer.class.getClassLoader().getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			server.commands.put(name.toString(), new PluginCommand());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString()).newInstance();
		plugin.init(server, new File("plugins", description.get("name").toString()), server.commands);
		plugin.onEnable();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			if (!line.trim().isEmpty()) server.run(line.trim());
		}
		plugin.onDisable();
	}

	private void run(String line) {
		String[] words = line.split(" +");
		if (line.startsWith("/")) {
			dispatchCommand(console, line.substring(1));
		} else if (words.length > 1 && words[1].startsWith("/")) {
			if (getPlayer(words[0]) == null) {
				print("server", "unknown player: " + words[0]);
			} else {
				dispatchCommand(getPlayer(words[0]), line.substring(line.indexOf('/') + 1));
			}
		} else if (words[0].equals("join") && words.length >= 3 && words.length <= 4 && words[2].matches("\\d{1,9}")
				&& (words.length == 3 || words[3].equals("op"))) {
			// A second join under the same name silently replaces the first player; Bukkit kicks
			// the older session.
			players.put(words[1].toLowerCase(), new CraftPlayer(words[1], Integer.parseInt(words[2]), words.length == 4));
			pluginManager.callEvent(new PlayerJoinEvent());
		} else if (words[0].equals("quit") && words.length == 2) {
			if (getPlayer(words[1]) == null) {
				print("server", "unknown player: " + words[1]);
			} else {
				pluginManager.callEvent(new PlayerQuitEvent());
				players.remove(words[1].toLowerCase());
			}
		} else if (words[0].equals("click") && words.length >= 3 && words.length <= 4 && words[2].matches("\\d{1,9}")
				&& (words.length == 3 || action(words[3]) != null)) {
			Action action = words.length == 3 ? Action.LEFT_CLICK_AIR : action(words[3]);
			if (getPlayer(words[1]) == null) {
				print("server", "unknown player: " + words[1]);
			} else {
				for (int i = 0; i < Integer.parseInt(words[2]); i++) {
					pluginManager.callEvent(new PlayerInteractEvent(getPlayer(words[1]), action));
				}
			}
		} else if (words[0].equals("wait") && words.length == 2 && words[1].matches("\\d{1,9}")) {
			for (int i = 0; i < Integer.parseInt(words[1]); i++) {
				scheduler.tick();
			}
		} else {
			print("server", "unknown line: " + line);
		}
	}

	private static Action action(String name) {
		for (Action action : Action.values()) {
			if (action.name().equals(name)) return action;
		}
		return null;
	}

	/**
	 * Prints a message to NAME with its colour codes (the section sign and the character after it)
	 * removed.
	 */
	public static void print(String name, String message) {
		System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		// Only exact names match here, ignoring case; Bukkit's getPlayer also matches a name
		// prefix.
		return players.get(name.toLowerCase());
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/**
	 * Runs a command that plugin.yml declares through its executor; any other is only printed.
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			// Bukkit would also tell the sender that the command is unknown.
			print("server", sender.getName() + " ran: " + commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

}
