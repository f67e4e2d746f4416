// Stand-in for the Bukkit API: only what Radar calls, doing the work of a 1.12 server.
package org.bukkit;

public enum Material {
	AIR, STONE(true), COMPASS, SKULL_ITEM, DIAMOND, GOLD_BLOCK(true), COAL_BLOCK(true), GOLDEN_APPLE, ELYTRA,
	BEACON(true), NETHER_STAR, EMERALD_BLOCK(true), DRAGON_EGG(true);

	private final boolean solid;

	Material() {
		this(false);
	}

	Material(boolean solid) {
		this.solid = solid;
	}

	public boolean isSolid() {
		return this.solid;
	}
}
