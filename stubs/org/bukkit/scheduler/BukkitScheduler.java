// Stand-in for the Minecraft server's API (Bukkit), not the real one: only what the plug-in and the stand-in server call.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Long, List<Runnable>> tasks = new HashMap<Long, List<Runnable>>();
	private long currentTick;

	/**
	 * Runs the task on the tick that is delay ticks after the current one.
	 */
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		// A delay of 0 or less never runs here; Bukkit runs it on the next tick.
		Long tick = currentTick + delay;
		if (!tasks.containsKey(tick)) {
			tasks.put(tick, new ArrayList<Runnable>());
		}
		tasks.get(tick).add(task);
	}

	/**
	 * Moves on one tick and runs the tasks due on it in the order they were scheduled.
	 */
	public void tick() {
		List<Runnable> due = tasks.remove(++currentTick);
		if (due != null) {
			for (Runnable task : due) {
				task.run();
			}
		}
	}

}
