// Stand-in for the Bukkit API: only what Radar calls, doing the work of a 1.12 server.
package org.bukkit.entity;

import org.bukkit.Location;

public class EnderDragon extends Entity {
	private boolean ai = true;

	public EnderDragon(Location location) {
		super(location, EntityType.ENDER_DRAGON);
	}

	public boolean hasAI() {
		return this.ai;
	}

	public void setAI(boolean ai) {
		this.ai = ai;
	}
}
