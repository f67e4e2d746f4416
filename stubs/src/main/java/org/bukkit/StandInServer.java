// Stand-in for the Minecraft server: loads the plug-in from plugin.yml, runs one flat world with one
// player, and lets that player act from typed lines (see README.md).
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	public final PluginManager pluginManager = new PluginManager();
	public final List<BukkitRunnable> tasks = new ArrayList<>();
	public final World world = new World();
	public final Player player;
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;
	private final CommandSender console = message -> System.out.println("[console] " + message);

	@SuppressWarnings("unchecked")
	public StandInServer() throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		this.commands = (Map<String, Map<String, String>>) yml.get("commands");
		this.plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		this.plugin.onEnable();
		this.player = (Player) this.world.spawnEntity(new Location(this.world, 0.5D, 64.0D, 0.5D), EntityType.PLAYER);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.type(line.trim());
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}

	// Runs one typed line.
	public void type(String line) {
		String[] w = line.split(" +");
		if (line.startsWith("/")) {
			dispatch(this.player, line.substring(1).split(" +"));
		} else if (w[0].equals("console")) {
			dispatch(this.console, Arrays.copyOfRange(w, 1, w.length));
		} else if (w[0].equals("click")) {
			Entity e = named(w[1]);
			if (e != null)
				this.pluginManager.callEvent(new PlayerInteractAtEntityEvent(this.player, e));
		} else if (w[0].equals("break")) {
			Entity e = named(w[1]);
			if (e != null)
				e.remove();
		} else if (w[0].equals("use")) {
			ItemStack s = this.player.getInventory().getItem(Integer.parseInt(w[1]));
			this.pluginManager.callEvent(new PlayerInteractEvent(this.player, Action.RIGHT_CLICK_AIR, s));
		} else if (w[0].equals("place")) {
			ItemStack s = this.player.getInventory().getItem(Integer.parseInt(w[1]));
			Block b = new Location(this.world, Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])).getBlock();
			BlockPlaceEvent event = new BlockPlaceEvent(b, this.player, s);
			this.pluginManager.callEvent(event);
			// Unlike a Bukkit server, which puts the block down before firing the event, reverts
			// it on cancel and uses up one item in survival, this sets the block only afterwards
			// and never shrinks the stack.
			if (!event.isCancelled())
				b.setType(s.getType());
		} else if (w[0].equals("pickup")) {
			for (ItemStack s : this.world.items.keySet()) {
				this.player.getInventory().addItem(s);
				System.out.println("picked up " + s);
			}
			this.world.items.clear();
		} else if (w[0].equals("wait")) {
			for (int i = Integer.parseInt(w[1]); i > 0; i--)
				tick();
		} else if (w[0].equals("look")) {
			look();
		} else if (!line.isEmpty()) {
			System.out.println("Lines: /<command>, console <command>, click <name>, break <name>, use <slot>, place <slot> <x> <y> <z>, pickup, wait <ticks>, look");
		}
	}

	// The first entity with that custom name, or null.
	public Entity named(String name) {
		for (Entity e : this.world.getEntities()) {
			if (name.equals(e.getCustomName()))
				return e;
		}
		return null;
	}

	// A command that plugin.yml lists goes to the plug-in; when it answers false the usage is shown.
	void dispatch(CommandSender sender, String[] words) {
		Map<String, String> entry = this.commands.get(words[0].toLowerCase());
		if (entry == null) {
			sender.sendMessage("Unknown command");
		} else if (!this.plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(entry.get("usage").replace("<command>", words[0]));
		}
	}

	// One tick: the due tasks run, then every entity with gravity moves by its velocity.
	public void tick() {
		for (BukkitRunnable task : new ArrayList<>(this.tasks))
			task.tick();
		this.tasks.removeIf(BukkitRunnable::isCancelled);
		for (Entity e : this.world.getEntities()) {
			if (e.hasGravity())
				e.teleport(e.getLocation().add(e.getVelocity()));
		}
	}

	void look() {
		System.out.println("time " + this.world.getTime());
		for (Entity e : this.world.getEntities())
			System.out.println("entity " + e);
		for (Map.Entry<ItemStack, Location> item : this.world.items.entrySet())
			System.out.println("item " + item.getKey() + " at " + item.getValue());
		for (int i = 0; i < 36; i++) {
			if (this.player.getInventory().getItem(i) != null)
				System.out.println("slot " + i + ": " + this.player.getInventory().getItem(i));
		}
		System.out.println("compass target " + this.player.getCompassTarget());
	}
}
