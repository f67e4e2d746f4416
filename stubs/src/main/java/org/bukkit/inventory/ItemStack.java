// Stand-in for the Bukkit API: only what Radar calls, doing the work of a 1.12 server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps Object's equals and hashCode, so stacks match by identity; Bukkit's compare contents.
 */
public class ItemStack {
	private final Material type;
	private int amount;
	private final short data;
	private String displayName;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public Material getType() {
		return this.type;
	}

	public int getAmount() {
		return this.amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return this.data;
	}

	// A copy: changes reach the stack only through setItemMeta.
	public ItemMeta getItemMeta() {
		// Gives a meta even for AIR, where Bukkit returns null.
		ItemMeta meta = new ItemMeta();
		meta.setDisplayName(this.displayName);
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.displayName = meta.getDisplayName();
	}

	public boolean isSimilar(ItemStack o) {
		return (o != null) && (this.type == o.type) && (this.data == o.data)
				&& String.valueOf(this.displayName).equals(String.valueOf(o.displayName));
	}

	public ItemStack clone() {
		ItemStack copy = new ItemStack(this.type, this.amount, this.data);
		copy.displayName = this.displayName;
		return copy;
	}

	public String toString() {
		return this.amount + " " + this.type + ":" + this.data + (this.displayName == null ? "" : " '" + this.displayName.replaceAll("\u00a7.", "") + "'");
	}
}
