// Stand-in for the Bukkit API: only what Radar calls, doing the work of a 1.12 server.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	/**
	 * Overwritten by each StandInServer; Bukkit refuses a second server.
	 */
	public static StandInServer server;

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}
}
