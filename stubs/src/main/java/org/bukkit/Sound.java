// Stand-in for the Bukkit API: only what Radar calls, doing the work of a 1.12 server.
package org.bukkit;

public enum Sound {
	ENTITY_ENDERDRAGON_GROWL, ENTITY_ELDER_GUARDIAN_CURSE, ENTITY_PLAYER_ATTACK_SWEEP
}
