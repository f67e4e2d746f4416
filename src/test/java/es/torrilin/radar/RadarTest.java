/*
 * Checks the Radar plug-in end to end: before each test a fresh StandInServer reads plugin.yml,
 * enables the plug-in and spawns one player at (0.5, 64.0, 0.5). Tests act as that player through
 * typed lines or events fired at the plugin manager, then check entities, dropped items, time,
 * inventory, compass target and chat. Wait lines run that many ticks of scheduled tasks and
 * gravity.
 */
package es.torrilin.radar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Drives Radar through the stand-in server: loaded from plugin.yml, typed lines, events and ticks.
class RadarTest {
	private StandInServer server;
	private PlayerInventory inventory;
	private List<String> messages;

	@BeforeEach
	void start() throws Exception {
		this.server = new StandInServer();
		// These are the player's own objects, not copies, so they follow every later line without
		// being fetched again.
		this.inventory = this.server.player.getInventory();
		this.messages = this.server.player.messages;
	}

	/**
	 * Sets a ball up by hand without /dragonball: an armor stand named as given, null included,
	 * wearing CustomHeadCreator's head and left visible with gravity on.
	 */
	private ArmorStand stand(String name, double x, double y, double z) {
		ArmorStand a = (ArmorStand) this.server.world.spawnEntity(new Location(this.server.world, x, y, z), EntityType.ARMOR_STAND);
		a.setCustomName(name);
		a.setHelmet(CustomHeadCreator.createItemStack(null));
		return a;
	}

	/**
	 * getItemMeta gives a copy, so the new name only sticks once setItemMeta writes it back.
	 */
	private static ItemStack named(ItemStack s, String name) {
		ItemMeta meta = s.getItemMeta();
		meta.setDisplayName(name);
		s.setItemMeta(meta);
		return s;
	}

	private void assertAt(double x, double y, double z, Location l) {
		assertEquals(x, l.getX(), 1e-9);
		assertEquals(y, l.getY(), 1e-9);
		assertEquals(z, l.getZ(), 1e-9);
	}

	/**
	 * Counts slots, not items: a stack of two heads counts once.
	 */
	private int heads() {
		int n = 0;
		for (ItemStack s : this.inventory.getContents()) {
			if ((s != null) && (s.getType() == Material.SKULL_ITEM))
				n++;
		}
		return n;
	}

	@Test
	void radarCommandGivesTheRadarToPlayersOnly() {
		PrintStream out = System.out;
		// The console sender prints to System.out, so its output is caught here; the finally
		// restores the stream even if the command throws.
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console));
		try {
			this.server.type("console radar");
		} finally {
			System.setOut(out);
		}
		assertTrue(console.toString().contains("[console] /radar"));
		assertNull(this.inventory.getItem(0));

		this.server.type("/radar");
		assertEquals(Material.COMPASS, this.inventory.getItem(0).getType());
		// Item names keep their colour codes, while Player.sendMessage strips them from chat
		// lines, as the next assertion relies on.
		assertEquals("\u00a76Dragon Ball Radar", this.inventory.getItem(0).getItemMeta().getDisplayName());
		assertEquals("A dragon ball radar was given to you", this.messages.get(0));
	}

	@Test
	void dragonballLaysOutSevenInvisibleBallsWearingHeads() {
		this.server.type("/dragonball");
		for (int i = 1; i <= 7; i++) {
			ArmorStand ball = (ArmorStand) this.server.named("DragonBall" + i);
			assertFalse(ball.isVisible());
			assertFalse(ball.hasGravity());
			assertEquals(Material.SKULL_ITEM, ball.getHelmet().getType());
			assertEquals(3, ball.getHelmet().getDurability());
		}
		assertEquals(8, this.server.world.getEntities().size());
		assertAt(1.0D, 62.9D, 0.8D, this.server.named("DragonBall1").getLocation());
	}

	@Test
	void summonBringsTheDragonOnceAndScattersTheBalls() {
		this.server.world.setTime(1000L);
		this.server.type("/dragonball");
		// Fired directly rather than by a click line so the test keeps the event and can read
		// isCancelled afterwards.
		PlayerInteractAtEntityEvent click = new PlayerInteractAtEntityEvent(this.server.player, this.server.named("DragonBall3"));
		this.server.pluginManager.callEvent(click);
		assertTrue(click.isCancelled());
		assertEquals(18000L, this.server.world.getTime());
		assertFalse(((EnderDragon) this.server.named("Shen Long")).hasAI());

		this.server.type("wait 50");
		this.server.type("click DragonBall3");
		// 9 is the seven balls, the player and the dragon: a click during the summon adds nothing.
		assertEquals(9, this.server.world.getEntities().size());
		this.server.type("wait 51");
		assertNull(this.server.named("Shen Long"));
		assertEquals(1, this.server.world.items.size());
		assertAt(0.5D, 82.9D, -0.2D, this.server.world.items.values().iterator().next());

		this.server.type("wait 320");
		for (int i = 1; i <= 7; i++) {
			Entity ball = this.server.named("PickupDragonBall" + i);
			Location l = ball.getLocation();
			assertFalse(ball.hasGravity());
			// Only the fractions are checked because the blocks are not; floor keeps this right
			// for negatives, e.g. -3.5 - floor(-3.5) = 0.5.
			assertEquals(0.5D, l.getX() - Math.floor(l.getX()), 1e-6);
			assertEquals(62.9D, l.getY(), 1e-9);
			assertEquals(0.8D, l.getZ() - Math.floor(l.getZ()), 1e-6);
		}
		assertEquals(1000L, this.server.world.getTime());

		// A set with a broken ball still scatters the rest, and the summon ends.
		this.server.type("/dragonball");
		this.server.type("break DragonBall5");
		this.server.type("click DragonBall3");
		this.server.type("wait 420");
		assertEquals(1000L, this.server.world.getTime());
		assertFalse(this.server.named("PickupDragonBall3").hasGravity());
	}

	@Test
	void pickupDropsTheNamedHeadAndRemovesTheStand() {
		stand("PickupDragonBall4", 3.5D, 62.9D, 3.8D);
		this.server.type("click PickupDragonBall4");
		assertNull(this.server.named("PickupDragonBall4"));
		ItemStack head = this.server.world.items.keySet().iterator().next();
		// The star count comes from the stand's name, and the head drops one block above the
		// stand: 62.9 + 1 = 63.9.
		assertEquals("\u00a764 Stars Dragon Ball", head.getItemMeta().getDisplayName());
		assertAt(3.5D, 63.9D, 3.8D, this.server.world.items.get(head));

		ArmorStand unnamed = stand(null, 5.5D, 62.9D, 5.5D);
		PlayerInteractAtEntityEvent click = new PlayerInteractAtEntityEvent(this.server.player, unnamed);
		this.server.pluginManager.callEvent(click);
		// A stand without a custom name is left alone: the click is not cancelled and the stand
		// stays.
		assertFalse(click.isCancelled());
		assertTrue(this.server.world.getEntities().contains(unnamed));
	}

	@Test
	void radarPointsAtTheNearestScatteredBall() {
		this.server.type("/radar");
		this.server.type("use 0");
		assertEquals("[RADAR] There are not dragon balls nearby", this.messages.get(1));

		stand("PickupDragonBall2", 0.5D, 64.0D, -20.5D);
		ArmorStand near = stand("PickupDragonBall5", 10.9D, 64.0D, 0.5D);
		// From (0.5, 64.0, 0.5) the balls lie 21 and 10.4 blocks away, so the nearer one wins and
		// is reported as 10.
		this.server.type("use 0");
		assertAt(10.9D, 64.0D, 0.5D, this.server.player.getCompassTarget());
		assertEquals("[RADAR] Dragon Ball found at 10 blocks", this.messages.get(2));

		near.remove();
		this.server.pluginManager.callEvent(new PlayerInteractEvent(this.server.player, Action.LEFT_CLICK_AIR, this.inventory.getItem(0)));
		// An unnamed compass is not similar to the named radar, so addItem puts it in slot 1.
		this.inventory.addItem(new ItemStack(Material.COMPASS));
		this.server.type("use 1");
		// The left click and the plain compass send nothing and leave the target on the removed
		// ball.
		assertEquals(3, this.messages.size());
		assertAt(10.9D, 64.0D, 0.5D, this.server.player.getCompassTarget());
	}

	@Test
	void placingAHeadNeedsAllSevenAndRoom() {
		for (int i = 1; i <= 5; i++)
			this.inventory.addItem(named(CustomHeadCreator.createItemStack(null), "\u00a76" + i + " Stars Dragon Ball"));
		this.server.type("place 0 5 64 5");
		// Five different names fill five slots: 7 - 5 = 2 are left, and nothing is taken.
		assertEquals("You need all the dragon balls to place this: (Left:2)", this.messages.get(0));
		assertEquals(5, heads());

		// A second ball of 1 to 5 stars joins each one's stack.
		for (int i = 1; i <= 7; i++)
			this.inventory.addItem(named(CustomHeadCreator.createItemStack(null), "\u00a76" + i + " Stars Dragon Ball"));
		this.server.world.setType(6, 64, 6, Material.STONE);
		this.server.type("place 0 5 64 5");
		assertEquals("There is not enough space to place this here.", this.messages.get(1));
		// Balls 1 to 5 stacked to two each while 6 and 7 took new slots: 12 heads in 7 slots.
		assertEquals(7, heads());
		assertEquals(2, this.inventory.getItem(0).getAmount());

		this.server.type("place 0 9 64 9");
		// One of each ball is taken: the slots for 6 and 7 empty, leaving 5.
		assertEquals(5, heads());
		assertEquals(1, this.inventory.getItem(0).getAmount());
		// AIR shows the place event was cancelled, since the server sets the block only for an
		// uncancelled one.
		assertEquals(Material.AIR, this.server.world.getType(9, 64, 9));
		assertAt(10.0D, 62.9D, 10.8D, this.server.named("DragonBall1").getLocation());
		assertEquals(8, this.server.world.getEntities().size());
	}
}
