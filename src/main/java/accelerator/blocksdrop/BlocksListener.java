package accelerator.blocksdrop;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Listens for broken blocks and makes spawners, glass, cake, ice and mycelium drop themselves,
 * each behind its Drops flag in the plugin config.
 */
public class BlocksListener implements Listener{

	/**
	 * Used only to read the config, which is looked up on every break.
	 */
	public BlocksDrop plugin;

    public BlocksListener(BlocksDrop instance) {
        plugin = instance;
    }

    @EventHandler(priority = EventPriority.NORMAL)
	public void onBlockBreak(BlockBreakEvent event) {
		Block block = event.getBlock();
		// Where WorldGuard runs, a player who may not build here gets no drop.
		WorldGuardPlugin worldGuard = plugin.getWorldGuard();
		if (worldGuard != null && !worldGuard.canBuild(event.getPlayer(), block)) {
			return;
		}
		int tool = event.getPlayer().getItemInHand().getTypeId();
		// 52 is the spawner; it drops itself and From to To spawn eggs (383) of the type it spawns
		if (block.getTypeId() == 52 && plugin.getConfig().getBoolean("Drops.Spawner")) {
			int from = plugin.getConfig().getInt("Spawner.RandomEggs.From");
			int to = plugin.getConfig().getInt("Spawner.RandomEggs.To");
			short type = ((CreatureSpawner) block.getState()).getSpawnedType().getTypeId();
			block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(52, 1));
			block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(383, from + (int) (Math.random() * (to - from + 1)), type));
		}
		if (block.getTypeId() == 20 && plugin.getConfig().getBoolean("Drops.Glass")) {
			block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(20, 1));
		}
		// The cake block is 92, the cake item 354
		if (block.getTypeId() == 92 && plugin.getConfig().getBoolean("Drops.Cake")) {
			block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(354, 1));
		}
		// Ice (79) would leave water and mycelium (110) would drop dirt, so with the right tool the
		// break is taken over: cancelled, the block set to air and the block itself dropped.
		if ((block.getTypeId() == 79 && plugin.getConfig().getBoolean("Drops.Ice") && tool == plugin.getConfig().getInt("Blocks.Tool.Ice"))
				|| (block.getTypeId() == 110 && plugin.getConfig().getBoolean("Drops.Mycelium") && tool == plugin.getConfig().getInt("Blocks.Tool.Mycelium"))) {
			event.setCancelled(true);
			block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(block.getTypeId(), 1));
			block.setTypeId(0);
		}
	}
}
