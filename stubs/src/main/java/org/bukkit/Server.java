// Stand-in for the Bukkit server, not the game: a plain host that loads the plug-in named by plugin.yml,
// enables it, fires the events that standard input describes, prints what they dropped, then disables it.
package org.bukkit;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, World> worlds = new HashMap<>();
	private final List<Plugin> plugins = new ArrayList<>();
	private final File root;

	/** The server's root folder holds plugins/, and each plug-in's data folder below it. */
	public Server(File root) {
		this.root = root;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	/** Loads and enables WorldGuard first when asked, then the plug-in that plugin.yml names. */
	public void start(boolean worldGuard) throws IOException, ReflectiveOperationException {
		new File(root, "plugins").mkdirs();
		if (worldGuard) enable(new PluginDescriptionFile("WorldGuard", "stand-in", WorldGuardPlugin.class.getName()));
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			Map<String, Object> yml = new Yaml().load(in);
			enable(new PluginDescriptionFile(yml.get("name").toString(), yml.get("version").toString(), yml.get("main").toString()));
		}
	}

	private void enable(PluginDescriptionFile description) throws ReflectiveOperationException {
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
		plugin.init(this, description, new File(root, "plugins" + File.separator + description.getName()));
		plugins.add(plugin);
		pluginManager.enablePlugin(plugin);
	}

	/** Disables the plug-ins in the reverse order of their start. */
	public void stop() {
		for (int i = plugins.size() - 1; i >= 0; i--) pluginManager.disablePlugin(plugins.get(i));
	}

	/**
	 * Fires the event of one line, "kill TYPE [world=NAME] [drops=ID,...]" or "break ID [tool=ID]
	 * [player=NAME] [world=NAME] [at=X,Y,Z] [spawns=TYPE]", and tells what landed in the world and
	 * what is left: the death's drop list, or the block's id.
	 */
	public String handle(String line) {
		try {
			String[] words = line.trim().split("\\s+");
			Map<String, String> options = new HashMap<>();
			for (int i = 2; i < words.length; i++) {
				String[] pair = words[i].split("=", 2);
				options.put(pair[0], pair[1]);
			}
			World world = getWorld(options.getOrDefault("world", "world"));
			world.dropped.clear();
			String left;
			if (words[0].equals("kill")) {
				EntityType type = EntityType.valueOf(words[1]);
				Location location = new Location(world, 0, 64, 0);
				Entity entity = type == EntityType.PLAYER ? new Player("Steve", location, new ItemStack(0, 1)) : new Entity(type, location);
				List<ItemStack> drops = new ArrayList<>();
				for (String id : options.getOrDefault("drops", "").split(",")) {
					if (!id.isEmpty()) drops.add(new ItemStack(Integer.parseInt(id), 1));
				}
				pluginManager.callEvent(new EntityDeathEvent(entity, drops));
				left = "drops left: " + drops;
			} else if (words[0].equals("break")) {
				String[] at = options.getOrDefault("at", "0,64,0").split(",");
				Location location = new Location(world, Integer.parseInt(at[0]), Integer.parseInt(at[1]), Integer.parseInt(at[2]));
				Block block = new Block(location, Integer.parseInt(words[1]), EntityType.valueOf(options.getOrDefault("spawns", "PIG")));
				ItemStack tool = new ItemStack(Integer.parseInt(options.getOrDefault("tool", "0")), 1);
				BlockBreakEvent event = new BlockBreakEvent(block, new Player(options.getOrDefault("player", "Steve"), location, tool));
				pluginManager.callEvent(event);
				// As on a server, a break that no listener cancelled leaves air.
				if (!event.isCancelled()) block.setTypeId(0);
				left = "block now: " + block.getTypeId();
			} else {
				throw new IllegalArgumentException(words[0]);
			}
			return "dropped: " + world.dropped + "\n" + left;
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			return "cannot read: " + line;
		}
	}

	/** The start: run in the server's root folder, with --worldguard to load the WorldGuard stand-in. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.start(Arrays.asList(args).contains("--worldguard"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) System.out.println(server.handle(line));
		server.stop();
	}
}
