// Stand-in for the Bukkit API: only what Radar calls, doing the work of a 1.12 server.
package org.bukkit.entity;

public enum EntityType {
	ARMOR_STAND, ENDER_DRAGON, PLAYER
}
