// Stand-in for the Bukkit API: only what Radar calls, doing the work of a 1.12 server.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Location getLocation() {
		return new Location(this.world, this.x, this.y, this.z);
	}

	public Material getType() {
		return this.world.getType(this.x, this.y, this.z);
	}

	public void setType(Material m) {
		this.world.setType(this.x, this.y, this.z, m);
	}
}
