// Stand-in for the Bukkit API: only what Radar calls, doing the work of a 1.12 server.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack[] getContents() {
		return this.slots.clone();
	}

	public ItemStack getItem(int slot) {
		return this.slots[slot];
	}

	// Each stack joins the first similar one, else goes into the first empty slot; with neither it
	// is left out.
	public void addItem(ItemStack... stacks) {
		// No stack-size cap and no leftovers returned, unlike Bukkit's addItem.
		for (ItemStack s : stacks) {
			int slot = Arrays.asList(this.slots).indexOf(null);
			for (int i = 0; i < this.slots.length; i++) {
				if (s.isSimilar(this.slots[i])) {
					slot = i;
					break;
				}
			}
			if (slot < 0)
				continue;
			if (this.slots[slot] == null)
				this.slots[slot] = s;
			else
				this.slots[slot].setAmount(this.slots[slot].getAmount() + s.getAmount());
		}
	}

	// Each stack takes its amount away from the similar ones, first slot first.
	public void removeItem(ItemStack... stacks) {
		for (ItemStack s : stacks) {
			int left = s.getAmount();
			for (int i = 0; (i < this.slots.length) && (left > 0); i++) {
				if (s.isSimilar(this.slots[i])) {
					int taken = Math.min(left, this.slots[i].getAmount());
					left -= taken;
					this.slots[i].setAmount(this.slots[i].getAmount() - taken);
					if (this.slots[i].getAmount() == 0)
						this.slots[i] = null;
				}
			}
		}
	}
}
