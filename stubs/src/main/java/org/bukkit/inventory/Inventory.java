// Stand-in for the Bukkit API: only what Radar calls, doing the work of a 1.12 server.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack[] getContents() {
		return this.slots.clone();
	}

	public ItemStack getItem(int slot) {
		return this.slots[slot];
	}

	// Each stack goes into the first empty slot.
	public void addItem(ItemStack... stacks) {
		for (ItemStack s : stacks) {
			for (int i = 0; i < this.slots.length; i++) {
				if (this.slots[i] == null) {
					this.slots[i] = s;
					break;
				}
			}
		}
	}

	// Each stack takes away the first similar one.
	public void removeItem(ItemStack... stacks) {
		for (ItemStack s : stacks) {
			for (int i = 0; i < this.slots.length; i++) {
				if (s.isSimilar(this.slots[i])) {
					this.slots[i] = null;
					break;
				}
			}
		}
	}
}
