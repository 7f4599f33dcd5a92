// Stand-in for WorldGuard, a plug-in no registry serves here: regions from its own config.yml, e.g.
// regions: {spawn: {world: world, min: [0,0,0], max: [15,255,15], members: [Steve]}}
package com.sk89q.worldguard.bukkit;

import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {

	/** False when the block lies inside a region of its world whose members leave the player out. */
	public boolean canBuild(Player player, Block block) {
		if (!(getConfig().get("regions") instanceof Map<?, ?> regions)) return true;
		int[] at = {block.getX(), block.getY(), block.getZ()};
		for (Object value : regions.values()) {
			Map<?, ?> region = (Map<?, ?>) value;
			List<?> min = (List<?>) region.get("min"), max = (List<?>) region.get("max");
			boolean inside = block.getWorld().getName().equals(region.get("world"));
			for (int i = 0; i < 3; i++) {
				inside &= ((Number) min.get(i)).intValue() <= at[i] && at[i] <= ((Number) max.get(i)).intValue();
			}
			List<?> members = (List<?>) region.get("members");
			if (inside && (members == null || !members.contains(player.getName()))) return false;
		}
		return true;
	}
}
