package es.torrilin.radar;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Each call returns a fresh one-item stack; null url is accepted.
 */
public class CustomHeadCreator {
	// Ignores the texture URL and returns a plain player head (skull data value 3)
	public static ItemStack createItemStack(String url) {
		// All stacks from here are similar until one gets a display name.
		return new ItemStack(Material.SKULL_ITEM, 1, (short)3);
	}
}
