/*
 * Adds a set of seven head-topped armor stands that can be summoned, scattered, tracked and
 * reassembled. A command, or placing a named head while holding all seven star counts, spawns the
 * set in a fixed ring. Right-clicking any stand of the set starts a per-tick task that drops a
 * random reward, lifts the stands, flings them one at a time and renames them with a "Pickup"
 * prefix. It then settles them on the ground. Renamed stands can be found with the named compass
 * and right-clicked into named items. One plugin-wide flag blocks a second summon until the task's
 * last tick.
 */
package es.torrilin.radar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

/**
 * The plugin is its own event listener, so every handler below shares the one summon flag on this
 * instance.
 */
public class Radar extends JavaPlugin implements Listener {

	/**
	 * Set when a summon starts and cleared only in the task's final tick; while it is true, clicks
	 * on set stands are still cancelled but start nothing.
	 */
	boolean dragonBallsInUse = false;

	public void onEnable() {
		// Registers this same instance, so the command code and the handlers see the same field.
		Bukkit.getPluginManager().registerEvents(this, this);
	}

	public boolean onCommand(CommandSender sender, Command command,
			String label, String[] args) {
		// Returning false lets Bukkit show the command's usage, so non-players get that instead of
		// a spawned set.
		if (!(sender instanceof Player))
			return false;

		if (command.getName().equalsIgnoreCase("Dragonball")) {
			Player p = (Player) sender;
			// Taking the block's location drops the fractional coordinates, so the layout is
			// relative to the block corner. A player at (10.7, 64, 3.2) gives (10, 64, 3).
			Location l = p.getLocation().getBlock().getLocation();
			// The base offset sinks the stands 1.1 blocks. From (10, 64, 3) the base becomes
			// (10.5, 62.9, 3.8), and ball1 at +0.5 x stands at (11.0, 62.9, 3.8).
			l.add(0.5D, -1.1D, 0.8D);
			// The seven x,z offsets form a ring of six around ball7 at (0, -1). That centre is the
			// spot the summon handler prefers when it finds DragonBall7.
			ArmorStand ball1 = (ArmorStand) l.getWorld().spawnEntity(
					l.clone().add(0.5D, 0.0D, 0.0D), EntityType.ARMOR_STAND);
			// The custom names are the only link between the stands and the handlers: the summon
			// check matches these exact names, while pickup and the radar match the
			// "PickupDragonBall" prefix.
			ball1.setCustomName("DragonBall1");
			ball1.setVisible(false);
			ball1.setGravity(false);
			// Pitches the head back by about a quarter turn (-1.57 rad), the same pose
			// onBlockPlace gives its stands.
			ball1.setHeadPose(new EulerAngle(-1.57D, 0.0D, 0.0D));
			// Each stand's helmet is also the item that a later pickup drops, after it has been
			// renamed.
			ball1
					.setHelmet(CustomHeadCreator
							.createItemStack("http://textures.minecraft.net/texture/49299dc02c35f1bc1a6895d7fc28de77ca890d0663cec5dcd6ea8460af1121"));
			ArmorStand ball2 = (ArmorStand) l.getWorld().spawnEntity(
					l.clone().add(-0.5D, 0.0D, 0.0D), EntityType.ARMOR_STAND);
			ball2.setCustomName("DragonBall2");
			ball2.setVisible(false);
			ball2.setGravity(false);
			ball2.setHeadPose(new EulerAngle(-1.57D, 0.0D, 0.0D));
			ball2
					.setHelmet(CustomHeadCreator
							.createItemStack("http://textures.minecraft.net/texture/806ac82e3c7427bbcf15821e882d73aeb80eebcc6b455828328aeb70d71a"));
			ArmorStand ball3 = (ArmorStand) l.getWorld().spawnEntity(
					l.clone().add(-1.0D, 0.0D, -1.0D), EntityType.ARMOR_STAND);
			ball3.setCustomName("DragonBall3");
			ball3.setVisible(false);
			ball3.setGravity(false);
			ball3.setHeadPose(new EulerAngle(-1.57D, 0.0D, 0.0D));
			ball3
					.setHelmet(CustomHeadCreator
							.createItemStack("http://textures.minecraft.net/texture/3999254a7ca8d8ba1faddcbab9da323749a1a0f65c89a016f682342768495"));
			ArmorStand ball4 = (ArmorStand) l.getWorld().spawnEntity(
					l.clone().add(-0.5D, 0.0D, -2.0D), EntityType.ARMOR_STAND);
			ball4.setCustomName("DragonBall4");
			ball4.setVisible(false);
			ball4.setGravity(false);
			ball4.setHeadPose(new EulerAngle(-1.57D, 0.0D, 0.0D));
			ball4
					.setHelmet(CustomHeadCreator
							.createItemStack("http://textures.minecraft.net/texture/6a431a5ee3be79b8eb57ab95c8c96d7d751932d6dbd92727f6e372e7c5f"));
			ArmorStand ball5 = (ArmorStand) l.getWorld().spawnEntity(
					l.clone().add(0.5D, 0.0D, -2.0D), EntityType.ARMOR_STAND);
			ball5.setCustomName("DragonBall5");
			ball5.setVisible(false);
			ball5.setGravity(false);
			ball5.setHeadPose(new EulerAngle(-1.57D, 0.0D, 0.0D));
			ball5
					.setHelmet(CustomHeadCreator
							.createItemStack("http://textures.minecraft.net/texture/4b73257e9bc47bccbafaa54373ca11b875e5ac35c9d5973b581054cc9bba88"));
			ArmorStand ball6 = (ArmorStand) l.getWorld().spawnEntity(
					l.clone().add(1.0D, 0.0D, -1.0D), EntityType.ARMOR_STAND);
			ball6.setCustomName("DragonBall6");
			ball6.setVisible(false);
			ball6.setGravity(false);
			ball6.setHeadPose(new EulerAngle(-1.57D, 0.0D, 0.0D));
			ball6
					.setHelmet(CustomHeadCreator
							.createItemStack("http://textures.minecraft.net/texture/b7fb6a5ada47056c8bf97566498f5ea4173339fa7819cbce97009e9050de"));
			ArmorStand ball7 = (ArmorStand) l.getWorld().spawnEntity(
					l.clone().add(0.0D, 0.0D, -1.0D), EntityType.ARMOR_STAND);
			ball7.setCustomName("DragonBall7");
			ball7.setVisible(false);
			ball7.setGravity(false);
			ball7.setHeadPose(new EulerAngle(-1.57D, 0.0D, 0.0D));
			ball7
					.setHelmet(CustomHeadCreator
							.createItemStack("http://textures.minecraft.net/texture/5c1a7e193f37c2c54e358f22a8a2d0289793dd3b2d6c799e8424b926a3951"));
			return true;
		}
		// The compass's gold display name is the exact key the radar handler compares against, so
		// both strings must change together.
		if (command.getName().equalsIgnoreCase("radar")) {
			Player p = (Player) sender;
			ItemStack s = new ItemStack(Material.COMPASS);
			ItemMeta meta = s.getItemMeta();
			meta.setDisplayName(ChatColor.GOLD + "Dragon Ball Radar");
			s.setItemMeta(meta);
			p.getInventory().addItem(s);
			p.sendMessage(ChatColor.GOLD + "A dragon ball radar was given to you");
			return true;
		}
		return false;
	}

	@EventHandler
	public void onInteract(PlayerInteractAtEntityEvent event) {
		Player p = event.getPlayer();
		Entity en = event.getRightClicked();
		String customName = en.getCustomName();
		if (customName == null)
			return;
		if (en.getType() != EntityType.ARMOR_STAND)
			return;
		// Once a stand has been flung, its "Pickup" prefix makes it fail every one of these exact
		// matches, so it falls into the pickup branch instead of summoning again.
		if ((!customName.equals("DragonBall1"))
				&& (!customName.equals("DragonBall2"))
				&& (!customName.equals("DragonBall3"))
				&& (!customName.equals("DragonBall4"))
				&& (!customName.equals("DragonBall5"))
				&& (!customName.equals("DragonBall6"))
				&& (!customName.equals("DragonBall7"))) {
			if (customName.startsWith("PickupDragonBall")) {
				// Cancelling keeps the vanilla armor stand interaction from running on the stand
				// the handler is about to remove.
				event.setCancelled(true);
				ItemStack s = ((ArmorStand) en).getHelmet();
				ItemMeta meta = s.getItemMeta();
				// The star count is whatever follows the prefix: "PickupDragonBall3" gives "3" and
				// the name gold + "3 Stars Dragon Ball". onBlockPlace matches that exact name.
				String stars = customName.replace("PickupDragonBall", "");
				meta.setDisplayName(ChatColor.GOLD + stars + " Stars Dragon Ball");
				s.setItemMeta(meta);
				// The item drops one block above the stand, and the stand is then removed, so each
				// click yields one item.
				event
						.getPlayer()
						.getWorld()
						.dropItem(en.getLocation().clone().add(0.0D, 1.0D, 0.0D),
								s);
				en.remove();
			}
		} else {
			// The click is cancelled before the busy check, so a stand clicked during a running
			// summon still gets no vanilla interaction.
			event.setCancelled(true);
			if (this.dragonBallsInUse)
				return;
			this.dragonBallsInUse = true;

			// Saved so the final tick can restore the world time after the forced midnight.
			final long summonTime = en.getWorld().getTime();
			Location center = en.getLocation();
			final ArrayList<Entity> list = new ArrayList<>();
			// Searches 10 blocks each way around the clicked stand. Every stand whose name starts
			// with "DragonBall" is collected and struck by lightning; "Pickup" names start
			// differently and are left out. The centre stays the clicked stand unless DragonBall7
			// is found.
			for (Entity toAdd : en.getNearbyEntities(10.0D, 10.0D, 10.0D)) {
				if (toAdd.getType() != EntityType.ARMOR_STAND) {
					continue;
				}
				String s = toAdd.getCustomName();
				if (s == null)
					continue;
				if (s.startsWith("DragonBall")) {
					list.add(toAdd);
					toAdd.getWorld().strikeLightning(toAdd.getLocation());
					if (s.equals("DragonBall7"))
						center = toAdd.getLocation();
				}
			}
			// getNearbyEntities leaves out the entity it is called on, so the clicked stand is
			// added here. The list is therefore never empty, and list.get(0) at scatter time has
			// an entry.
			if (!list.contains(en)) {
				list.add(en);
			}
			// 18000 is midnight in game ticks.
			p.getWorld().setTime(18000L);
			// The dragon appears 10 blocks above and 4 blocks along +z from the centre; with its
			// AI off it stays there until tick 100.
			final EnderDragon d = (EnderDragon) center.getWorld().spawnEntity(
					center.clone().add(0.0D, 10.0D, 4.0D),
					EntityType.ENDER_DRAGON);
			d.setAI(false);
			d.setCustomName("Shen Long");
			d.getWorld().playSound(d.getLocation(),
					Sound.ENTITY_ENDERDRAGON_GROWL, 1.0F, 1.0F);
			d.getWorld().playSound(d.getLocation(),
					Sound.ENTITY_ENDERDRAGON_GROWL, 1.0F, 1.0F);
			d.getWorld().playSound(d.getLocation(),
					Sound.ENTITY_ENDERDRAGON_GROWL, 1.0F, 1.0F);
			d.getWorld().playSound(d.getLocation(),
					Sound.ENTITY_ENDERDRAGON_GROWL, 1.0F, 1.0F);
			d.getWorld().playSound(d.getLocation(),
					Sound.ENTITY_ENDERDRAGON_GROWL, 1.0F, 1.0F);

			// center is reassigned in the loop, so it cannot be captured by the anonymous task;
			// this final copy is used instead.
			final Location c = center.clone();
			// Per tick: the dragon leaves at 100, the balls rise from 110 to scatterTick,
			// then scatter one every 20 ticks and land at scatterTick + 180
			new BukkitRunnable() {
				// Number of runs so far. The task starts with no delay and repeats every tick, so
				// count is the tick since the summon.
				int count = 0;
				private final double speed = 1.5D;
				// Tick at which the balls stop rising: with 1.5 blocks per tick from tick 111,
				// (256 - y) / 1.5 ticks bring them from the centre height up to about y 256. For a
				// centre at y 64: 192 / 1.5 = 128, plus 110 gives 238.
				int scatterTick = (int) ((256.0D - c.getY()) / this.speed + 110.0D);

				// Each run checks the tick against fixed points in order: dragon exit, rise, seven
				// scatter steps, landing.
				public void run() {
					// At tick 100 the dragon is removed, with particles and sounds at the spot
					// where it was.
					if (this.count == 100) {
						Location l = d.getLocation();
						d.remove();
						l.getWorld().spawnParticle(Particle.ENCHANTMENT_TABLE, l, 10);
						l.getWorld().playSound(l,
								Sound.ENTITY_ELDER_GUARDIAN_CURSE, 1.0F, 1.0F);
						l.getWorld().playSound(l,
								Sound.ENTITY_ELDER_GUARDIAN_CURSE, 2.0F, 1.0F);
						l.getWorld().playSound(l,
								Sound.ENTITY_ELDER_GUARDIAN_CURSE, 3.0F, 1.0F);
						l.getWorld().playSound(l,
								Sound.ENTITY_ELDER_GUARDIAN_CURSE, 4.0F, 1.0F);
						l.getWorld().playSound(l,
								Sound.ENTITY_ELDER_GUARDIAN_CURSE, 5.0F, 1.0F);
						// nextInt(10) yields 0 to 9 and every value has a branch, so the AIR
						// starting value is always replaced.
						int x = new Random().nextInt(10);
						ItemStack s = new ItemStack(Material.AIR);
						if (x == 0)
							s = new ItemStack(Material.DIAMOND, 30);
						else if (x == 1)
							s = new ItemStack(Material.GOLD_BLOCK, 4);
						else if (x == 2)
							s = new ItemStack(Material.COAL_BLOCK, 64);
						else if (x == 3)
							s = new ItemStack(Material.GOLDEN_APPLE, 4);
						else if (x == 4) {
							// The data value 1 selects a variant of the golden apple, different
							// from the plain stack in branch 3.
							s = new ItemStack(Material.GOLDEN_APPLE, 1, (short) 1);
						} else if (x == 5) {
							s = new ItemStack(Material.ELYTRA, 1);
						} else if (x == 6) {
							s = new ItemStack(Material.BEACON, 1);
						} else if (x == 7) {
							s = new ItemStack(Material.NETHER_STAR, 2);
						} else if (x == 8) {
							s = new ItemStack(Material.EMERALD_BLOCK, 10);
						} else if (x == 9)
							s = new ItemStack(Material.DRAGON_EGG, 1);
						// The reward drops 20 blocks above the centre and falls from there.
						c.getWorld()
								.dropItem(c.clone().add(0.0D, 20.0D, 0.0D), s);
					}
					// Each tick strictly between 110 and scatterTick lifts every collected stand by
					// the speed that scatterTick is worked out from.
					if ((this.count > 110.0D) && (this.count < this.scatterTick))
						for (Entity en : list) {
							// Both ends of the range are excluded, so a scatterTick of 238 gives
							// ticks 111 to 237: 127 lifts of 1.5, or 190.5 blocks.
							en.teleport(en.getLocation().clone().add(0.0D, this.speed, 0.0D));
						}
					if (this.count == this.scatterTick) {
						// The scatter steps index 0 to 6. A step whose stand is missing, as when one
						// of the set was broken, is skipped.
						// The order is whatever the nearby search returned, not the ball number.
						ArmorStand a = (ArmorStand) list.get(0);
						// From this tick "DragonBall3" reads "PickupDragonBall3". The stand stops
						// matching the summon names and becomes visible to the radar and to
						// pickup.
						a.setCustomName("Pickup" + a.getCustomName());
						// Each axis gets nextInt(4000) - 2000, from -2000 to 1999; a roll of 2500
						// gives 500.
						int x = new Random().nextInt(4000);
						int z = new Random().nextInt(4000);
						x -= 2000;
						z -= 2000;
						// Gravity is switched on before the push, so the stand falls while it
						// flies.
						a.setGravity(true);
						a.setVelocity(new Vector(x, 0, z));
						c.getWorld().playSound(c, Sound.ENTITY_PLAYER_ATTACK_SWEEP,
								1.0F, 0.0F);
					}
					// Each later step comes 20 ticks after the one before it and is guarded by the
					// list size, so a list of n stands scatters n times.
					if ((this.count == this.scatterTick + 20) && (list.size() > 1)) {
						ArmorStand a = (ArmorStand) list.get(1);
						a.setCustomName("Pickup" + a.getCustomName());
						int x = new Random().nextInt(4000);
						int z = new Random().nextInt(4000);
						x -= 2000;
						z -= 2000;
						a.setGravity(true);
						a.setVelocity(new Vector(x, 0, z));
						c.getWorld().playSound(c, Sound.ENTITY_PLAYER_ATTACK_SWEEP,
								1.0F, 0.0F);
					}
					if ((this.count == this.scatterTick + 40) && (list.size() > 2)) {
						ArmorStand a = (ArmorStand) list.get(2);
						a.setCustomName("Pickup" + a.getCustomName());
						int x = new Random().nextInt(4000);
						int z = new Random().nextInt(4000);
						x -= 2000;
						z -= 2000;
						a.setGravity(true);
						a.setVelocity(new Vector(x, 0, z));
						c.getWorld().playSound(c, Sound.ENTITY_PLAYER_ATTACK_SWEEP,
								1.0F, 0.0F);
					}
					if ((this.count == this.scatterTick + 60) && (list.size() > 3)) {
						ArmorStand a = (ArmorStand) list.get(3);
						a.setCustomName("Pickup" + a.getCustomName());
						int x = new Random().nextInt(4000);
						int z = new Random().nextInt(4000);
						x -= 2000;
						z -= 2000;
						a.setGravity(true);
						a.setVelocity(new Vector(x, 0, z));
						c.getWorld().playSound(c, Sound.ENTITY_PLAYER_ATTACK_SWEEP,
								1.0F, 0.0F);
					}
					if ((this.count == this.scatterTick + 80) && (list.size() > 4)) {
						ArmorStand a = (ArmorStand) list.get(4);
						a.setCustomName("Pickup" + a.getCustomName());
						int x = new Random().nextInt(4000);
						int z = new Random().nextInt(4000);
						x -= 2000;
						z -= 2000;
						a.setGravity(true);
						a.setVelocity(new Vector(x, 0, z));
						c.getWorld().playSound(c, Sound.ENTITY_PLAYER_ATTACK_SWEEP,
								1.0F, 0.0F);
					}
					if ((this.count == this.scatterTick + 100) && (list.size() > 5)) {
						ArmorStand a = (ArmorStand) list.get(5);
						a.setCustomName("Pickup" + a.getCustomName());
						int x = new Random().nextInt(4000);
						int z = new Random().nextInt(4000);
						x -= 2000;
						z -= 2000;
						a.setGravity(true);
						a.setVelocity(new Vector(x, 0, z));
						c.getWorld().playSound(c, Sound.ENTITY_PLAYER_ATTACK_SWEEP,
								1.0F, 0.0F);
					}
					if ((this.count == this.scatterTick + 120) && (list.size() > 6)) {
						ArmorStand a = (ArmorStand) list.get(6);
						a.setCustomName("Pickup" + a.getCustomName());
						int x = new Random().nextInt(4000);
						int z = new Random().nextInt(4000);
						x -= 2000;
						z -= 2000;
						a.setGravity(true);
						a.setVelocity(new Vector(x, 0, z));
						c.getWorld().playSound(c, Sound.ENTITY_PLAYER_ATTACK_SWEEP,
								1.0F, 0.0F);
					}
					// The final tick comes 180 ticks after the first fling and 60 after the
					// seventh. cancel() stops later runs, but this run still finishes the landing
					// below.
					if (this.count == this.scatterTick + 180) {
						cancel();
						boolean descending;
						for (Entity en : list) {

							descending = true;
							ArmorStand r = (ArmorStand) en;
							Location l = r.getLocation().clone();
							// The loop walks down one block at a time until the block under l is
							// solid or y drops below 2. A stand at y 70.3 over solid ground whose
							// top block is at y 63 stops at l.y 64.3.
							while (descending) {
								Block bl = l.getBlock();
								if ((bl.getLocation().clone().subtract(0.0D, 1.0D, 0.0D).getBlock().getType().isSolid()) || (l.getY() < 2.0D))
									descending = false;
								else {
									l = l.subtract(0.0D, 1.0D, 0.0D);
								}
							}
							// Gravity is turned off again so the settled stand stays where it is
							// teleported.
							r.setGravity(false);
							// The same 0.5 / -1.1 / 0.8 offset as at spawn sinks the stand: in the
							// y 64.3 case it lands at block y 64 minus 1.1, which is 62.9.
							r.teleport(l.getBlock().getLocation().clone().add(0.5D, -1.1D, 0.8D));
						}
						// Clearing the flag here, after every stand has landed, is what allows the
						// next summon.
						Radar.this.dragonBallsInUse = false;
						c.getWorld().setTime(summonTime);
						cancel();
					}
					// count rises after all checks, so the first run sees tick 0.
					this.count += 1;
				}
			}
			.runTaskTimer(this, 0L, 1L);
		}
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		if (((event.getAction() != Action.RIGHT_CLICK_AIR) && (event.getAction() != Action.RIGHT_CLICK_BLOCK))
				|| (event.getItem() == null)
				|| (!event.getItem().getItemMeta().hasDisplayName())
				|| (!event.getItem().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "Dragon Ball Radar")))
			return;
		Entity found = null;
		Player p = event.getPlayer();
		double currentDistance = -1.0D;
		// Scans every entity in the player's world and keeps the nearest pickup stand; -1 means
		// none found yet, and ties keep the first one seen.
		for (Entity en : p.getWorld().getEntities()) {
			if ((en instanceof ArmorStand) && (en.getCustomName() != null) &&
					(en.getCustomName().startsWith("PickupDragonBall"))) {
				double toCheckDistance = p.getLocation().distance(en.getLocation());
				if ((currentDistance == -1.0D) || (toCheckDistance < currentDistance)) {
					found = en;
					currentDistance = toCheckDistance;
				}
			}
		}
		if (found != null) {
			// Sets the compass target for the player to the stand's location at the time of the
			// click, so the compass points there.
			p.setCompassTarget(found.getLocation());
			// The distance is cast to int, which truncates: 12.9 blocks reports as 12.
			p.sendMessage(ChatColor.AQUA + "[RADAR]" + ChatColor.GOLD + " Dragon Ball found at " + (int) currentDistance + " blocks");
		} else {
			p.sendMessage(ChatColor.AQUA + "[RADAR]" + ChatColor.GOLD + " There are not dragon balls nearby");
		}
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent event) {
		Player p = event.getPlayer();
		ItemStack stack = event.getItemInHand();
		ItemMeta meta = stack.getItemMeta();
		// contains lets a head of any star count trigger the check, as long as its name carries
		// the "Stars Dragon Ball" text.
		if ((stack.getType() != Material.SKULL_ITEM) || (!meta.hasDisplayName()) || (!meta.getDisplayName().contains("Stars Dragon Ball")))
			return;
		event.setCancelled(true);
		PlayerInventory inventory = p.getInventory();
		List<ItemStack> toRemove = new ArrayList<>();

		boolean all = true;
		// For each star count from 1 to 7, the first inventory stack with that exact gold name is
		// recorded. found blocks a second stack of the same count, so toRemove holds one stack per
		// distinct count.
		for (int x = 1; x < 8; x++) {
			boolean found = false;
			for (ItemStack v : inventory.getContents()) {
				if ((v == null) || (v.getType() != Material.SKULL_ITEM))
					continue;
				ItemMeta toCheck = v.getItemMeta();
				if ((toCheck.hasDisplayName()) &&
						(toCheck.getDisplayName().equals(ChatColor.GOLD.toString() + x + " Stars Dragon Ball")) &&
						(!found)) {
					found = true;
					toRemove.add(v);
				}
			}
			if (!found) {
				all = false;
			}
		}
		if (!all) {
			// Holding the 1, 2 and 5 star balls gives toRemove a size of 3, so the message reports
			// Left:4.
			p.sendMessage(ChatColor.AQUA + "You need all the dragon balls to place this: (Left:" + (7 - toRemove.size()) + ")");
			return;
		}

		boolean canPlace = true;

		Location loc = event.getBlock().getLocation();
		// Only the eight neighbours at the placed block's own level must be air; the block being
		// placed into is not checked.
		if ((loc.clone().add(-1.0D, 0.0D, 0.0D).getBlock().getType() != Material.AIR) ||
				(loc.clone().add(1.0D, 0.0D, 0.0D).getBlock().getType() != Material.AIR) ||
				(loc.clone().add(0.0D, 0.0D, 1.0D).getBlock().getType() != Material.AIR) ||
				(loc.clone().add(0.0D, 0.0D, -1.0D).getBlock().getType() != Material.AIR) ||
				(loc.clone().add(1.0D, 0.0D, -1.0D).getBlock().getType() != Material.AIR) ||
				(loc.clone().add(1.0D, 0.0D, 1.0D).getBlock().getType() != Material.AIR) ||
				(loc.clone().add(-1.0D, 0.0D, -1.0D).getBlock().getType() != Material.AIR) ||
				(loc.clone().add(-1.0D, 0.0D, 1.0D).getBlock().getType() != Material.AIR))
			canPlace = false;

		if (!canPlace) {
			p.sendMessage(ChatColor.AQUA + "There is not enough space to place this here.");
			return;
		}

		for (ItemStack r : toRemove) {
			// One of each star count is taken, even from a stack of several.
			ItemStack one = r.clone();
			one.setAmount(1);
			p.getInventory().removeItem(one);
		}
		Location l = loc.clone();
		// The z offset is 1.8 here against 0.8 in the command. That puts ball7 at (0.5, -1.1, 0.8)
		// from the placed block's corner, inside its column, with the ring spreading into the
		// eight neighbours just checked.
		l.add(0.5D, -1.1D, 1.8D);
		ArmorStand ball1 = (ArmorStand) l.getWorld().spawnEntity(l.clone().add(0.5D, 0.0D, 0.0D), EntityType.ARMOR_STAND);
		ball1.setCustomName("DragonBall1");
		ball1.setVisible(false);
		ball1.setGravity(false);
		ball1.setHeadPose(new EulerAngle(-1.57D, 0.0D, 0.0D));
		ball1
				.setHelmet(CustomHeadCreator
						.createItemStack("http://textures.minecraft.net/texture/49299dc02c35f1bc1a6895d7fc28de77ca890d0663cec5dcd6ea8460af1121"));
		ArmorStand ball2 = (ArmorStand) l.getWorld().spawnEntity(l.clone().add(-0.5D, 0.0D, 0.0D), EntityType.ARMOR_STAND);
		ball2.setCustomName("DragonBall2");
		ball2.setVisible(false);
		ball2.setGravity(false);
		ball2.setHeadPose(new EulerAngle(-1.57D, 0.0D, 0.0D));
		ball2
				.setHelmet(CustomHeadCreator
						.createItemStack("http://textures.minecraft.net/texture/806ac82e3c7427bbcf15821e882d73aeb80eebcc6b455828328aeb70d71a"));
		ArmorStand ball3 = (ArmorStand) l.getWorld().spawnEntity(l.clone().add(-1.0D, 0.0D, -1.0D), EntityType.ARMOR_STAND);
		ball3.setCustomName("DragonBall3");
		ball3.setVisible(false);
		ball3.setGravity(false);
		ball3.setHeadPose(new EulerAngle(-1.57D, 0.0D, 0.0D));
		ball3
				.setHelmet(CustomHeadCreator
						.createItemStack("http://textures.minecraft.net/texture/3999254a7ca8d8ba1faddcbab9da323749a1a0f65c89a016f682342768495"));
		ArmorStand ball4 = (ArmorStand) l.getWorld().spawnEntity(l.clone().add(-0.5D, 0.0D, -2.0D), EntityType.ARMOR_STAND);
		ball4.setCustomName("DragonBall4");
		ball4.setVisible(false);
		ball4.setGravity(false);
		ball4.setHeadPose(new EulerAngle(-1.57D, 0.0D, 0.0D));
		ball4
				.setHelmet(CustomHeadCreator
						.createItemStack("http://textures.minecraft.net/texture/6a431a5ee3be79b8eb57ab95c8c96d7d751932d6dbd92727f6e372e7c5f"));
		ArmorStand ball5 = (ArmorStand) l.getWorld().spawnEntity(l.clone().add(0.5D, 0.0D, -2.0D), EntityType.ARMOR_STAND);
		ball5.setCustomName("DragonBall5");
		ball5.setVisible(false);
		ball5.setGravity(false);
		ball5.setHeadPose(new EulerAngle(-1.57D, 0.0D, 0.0D));
		ball5
				.setHelmet(CustomHeadCreator
						.createItemStack("http://textures.minecraft.net/texture/4b73257e9bc47bccbafaa54373ca11b875e5ac35c9d5973b581054cc9bba88"));
		ArmorStand ball6 = (ArmorStand) l.getWorld().spawnEntity(l.clone().add(1.0D, 0.0D, -1.0D), EntityType.ARMOR_STAND);
		ball6.setCustomName("DragonBall6");
		ball6.setVisible(false);
		ball6.setGravity(false);
		ball6.setHeadPose(new EulerAngle(-1.57D, 0.0D, 0.0D));
		ball6
				.setHelmet(CustomHeadCreator
						.createItemStack("http://textures.minecraft.net/texture/b7fb6a5ada47056c8bf97566498f5ea4173339fa7819cbce97009e9050de"));
		ArmorStand ball7 = (ArmorStand) l.getWorld().spawnEntity(l.clone().add(0.0D, 0.0D, -1.0D), EntityType.ARMOR_STAND);
		ball7.setCustomName("DragonBall7");
		ball7.setVisible(false);
		ball7.setGravity(false);
		ball7.setHeadPose(new EulerAngle(-1.57D, 0.0D, 0.0D));
		ball7
				.setHelmet(CustomHeadCreator
						.createItemStack("http://textures.minecraft.net/texture/5c1a7e193f37c2c54e358f22a8a2d0289793dd3b2d6c799e8424b926a3951"));
	}
}
