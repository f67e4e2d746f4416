// Stand-in for the Bukkit API: only what Radar calls, doing the work of a 1.12 server.
// One flat world: every block below y 64 is stone, the rest air until something is placed.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {
	public final List<Entity> entities = new ArrayList<>();
	// Items lying in the world and where they lie.
	public final Map<ItemStack, Location> items = new LinkedHashMap<>();
	private final Map<String, Material> blocks = new HashMap<>();
	private long time;

	public Entity spawnEntity(Location at, EntityType type) {
		Entity e = type == EntityType.ARMOR_STAND ? new ArmorStand(at) : type == EntityType.ENDER_DRAGON ? new EnderDragon(at) : new Player(at);
		this.entities.add(e);
		System.out.println("spawned " + e);
		return e;
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(this.entities);
	}

	/**
	 * Stores this very stack; Bukkit spawns and returns an Item entity.
	 */
	public void dropItem(Location at, ItemStack stack) {
		this.items.put(stack, at.clone());
		System.out.println("dropped " + stack + " at " + at);
	}

	/**
	 * Only prints; a Bukkit strike can hurt and ignite.
	 */
	public void strikeLightning(Location at) {
		System.out.println("lightning at " + at);
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		System.out.println("sound " + sound + " at " + at);
	}

	public void spawnParticle(Particle particle, Location at, int count) {
		System.out.println(count + " " + particle + " particles at " + at);
	}

	public long getTime() {
		return this.time;
	}

	public void setTime(long time) {
		this.time = time;
		System.out.println("time set to " + time);
	}

	public Material getType(int x, int y, int z) {
		Material m = this.blocks.get(x + " " + y + " " + z);
		return m != null ? m : y < 64 ? Material.STONE : Material.AIR;
	}

	public void setType(int x, int y, int z, Material m) {
		this.blocks.put(x + " " + y + " " + z, m);
	}
}
