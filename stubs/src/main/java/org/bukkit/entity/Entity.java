// Stand-in for the Bukkit API: only what Radar calls, doing the work of a 1.12 server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private final EntityType type;
	private Location location;
	private String customName;
	private boolean gravity = true;
	private Vector velocity = new Vector(0, 0, 0);

	public Entity(Location location, EntityType type) {
		this.location = location.clone();
		this.type = type;
	}

	public EntityType getType() {
		return this.type;
	}

	public Location getLocation() {
		return this.location.clone();
	}

	public World getWorld() {
		return this.location.getWorld();
	}

	public String getCustomName() {
		return this.customName;
	}

	public void setCustomName(String name) {
		this.customName = name;
	}

	public boolean teleport(Location to) {
		this.location = to.clone();
		return true;
	}

	/**
	 * Removes at once, where Bukkit only marks the entity dead for the world to drop later.
	 */
	public void remove() {
		getWorld().entities.remove(this);
		System.out.println("removed " + this);
	}

	// The other entities within x, y and z blocks of this one on each axis.
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (Entity e : getWorld().entities) {
			// Compares centres, where Bukkit compares bounding boxes grown by x, y and z.
			if ((e != this) && (Math.abs(e.location.getX() - this.location.getX()) <= x)
					&& (Math.abs(e.location.getY() - this.location.getY()) <= y)
					&& (Math.abs(e.location.getZ() - this.location.getZ()) <= z))
				near.add(e);
		}
		return near;
	}

	public boolean hasGravity() {
		return this.gravity;
	}

	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	public Vector getVelocity() {
		return this.velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public String toString() {
		return this.type + (this.customName == null ? "" : " '" + this.customName + "'") + " at " + this.location;
	}
}
