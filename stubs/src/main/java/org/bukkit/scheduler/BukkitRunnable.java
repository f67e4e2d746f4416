// Stand-in for the Bukkit API: only what Radar calls, doing the work of a 1.12 server.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private long wait;
	private long period;
	private boolean cancelled;

	// Runs the task on the server's ticks: after delay ticks (the next one for 0), then every period.
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		// Scheduling twice never throws here, unlike Bukkit.
		this.wait = delay;
		this.period = period;
		Bukkit.server.tasks.add(this);
	}

	public void cancel() {
		this.cancelled = true;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	// Called by the server once a tick.
	public void tick() {
		if ((--this.wait <= 0) && !this.cancelled) {
			run();
			this.wait = this.period;
		}
	}
}
