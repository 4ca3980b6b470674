// Stand-in for the Minecraft server's API (Bukkit), not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.command;

/**
 * A command that plugin.yml declares, run by the executor the plug-in sets.
 */
public class PluginCommand extends Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// An unset executor throws here; Bukkit falls back to the owning plug-in.
		return executor.onCommand(sender, this, label, args);
	}

}
