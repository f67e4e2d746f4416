// Stand-in for the Bukkit API: only what Radar calls, doing the work of a 1.12 server.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
}
