// Stand-in for the Bukkit API: only what Radar calls, doing the work of a 1.12 server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class ArmorStand extends Entity {
	private ItemStack helmet;
	private boolean visible = true;
	private EulerAngle headPose;

	public ArmorStand(Location location) {
		super(location, EntityType.ARMOR_STAND);
	}

	public ItemStack getHelmet() {
		return this.helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Only stores the pose; Bukkit also has getHeadPose, which this stub lacks.
	 */
	public void setHeadPose(EulerAngle pose) {
		this.headPose = pose;
	}

	public String toString() {
		return super.toString() + (this.helmet == null ? "" : " wearing " + this.helmet);
	}
}
