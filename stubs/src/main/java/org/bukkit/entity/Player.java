// Stand-in for the Bukkit API: only what Radar calls, doing the work of a 1.12 server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {
	private final PlayerInventory inventory = new PlayerInventory();
	private Location compassTarget;
	// What the player has read in the chat, colour codes left out.
	public final List<String> messages = new ArrayList<>();

	public Player(Location location) {
		super(location, EntityType.PLAYER);
	}

	public PlayerInventory getInventory() {
		return this.inventory;
	}

	public Location getCompassTarget() {
		return this.compassTarget;
	}

	public void setCompassTarget(Location target) {
		this.compassTarget = target;
	}

	public void sendMessage(String message) {
		String read = message.replaceAll("\u00a7.", "");
		this.messages.add(read);
		System.out.println("[chat] " + read);
	}
}
