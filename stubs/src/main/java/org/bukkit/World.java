// Stand-in for the Bukkit API's World: it keeps the items dropped into it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;
	/** The items dropped into this world, in order; the stand-in server reads and clears it. */
	public final List<ItemStack> dropped = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void dropItemNaturally(Location location, ItemStack item) {
		dropped.add(item);
	}
}
