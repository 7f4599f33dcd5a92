/*
 * Reacts to each entity death by reading the plugin's configuration and possibly spawning a mob
 * head or a spawn egg at the spot where the entity died. EntityListener keeps the BlocksDrop
 * instance passed to its constructor and reads its configuration again on every event, so any
 * change to the loaded configuration applies to the next death. The handler runs two independent
 * groups of checks, heads first and then eggs, each behind its own master switch. Within a group,
 * each entity type has its own branch with its own random roll. Extra items go straight into the
 * world rather than into the event's drop list, so clearing that list removes only the normal
 * loot.
 */
package accelerator.blocksdrop;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps no state besides the plugin reference, and onEntityDeath is only called once an instance
 * has been registered with the server's plugin manager.
 */
public class EntityListener implements Listener{

	/**
	 * Set once by the constructor and read many times per event through getConfig, so it must be
	 * non-null before any death is dispatched, or the first event throws a NullPointerException.
	 */
	public BlocksDrop plugin;

    /**
     * Stores the given instance without checking it.
     */
    public EntityListener(BlocksDrop instance) {
        plugin = instance;
    }
    
    
    
    /**
     * Runs at NORMAL priority, so listeners at HIGH or later priorities see the drop list after
     * any clear done here and can change it again. Both groups run for the same death, so a
     * creeper, zombie or skeleton can yield a head and an egg together, each from its own roll.
     */
    @EventHandler(priority = EventPriority.NORMAL)
	public void onEntityDeath(EntityDeathEvent event) {
	    // 397 is the skull item; its data value selects the head type
	    if(plugin.getConfig().getBoolean("Drops.HeadFromCreatures")){
	    	 // Head branches check no per-mob switch: with the master switch on, creepers,
	    	 // zombies, skeletons and players are all eligible. The roll compares Math.random(),
	    	 // which lies in [0, 1), against the chance using <=. A chance of 0.25 succeeds about
	    	 // a quarter of the time, and 1.0 or more always succeeds. The four types are
	    	 // distinct, so at most one head drops per death.
	    	 if (event.getEntityType() == EntityType.CREEPER
	    	 	&& Math.random() <= plugin.getConfig().getDouble("Head.HeadDropChance")) {
	    	 	// The creeper gets data value 4. Each head branch differs only in entity type and
	    	 	// this value: zombie 2, skeleton 0, player 3.
	    	 	ItemStack headstack = new ItemStack(397, 1, (short) 4);
	    	 	// dropItemNaturally spawns the item in the world at the death location, so the
	    	 	// head is not part of event.getDrops() and survives the clear below.
	    	 	event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), headstack);
	    	 	// The clear runs only after a successful roll, so with this switch on the mob
	    	 	// loses its normal loot only when a head actually drops. A missed roll leaves the
	    	 	// loot intact.
	    	 	if(plugin.getConfig().getBoolean("Head.DisableDropItemWhenDropHead")){
	    	 	// All branches share the same drop list, so a later clear in the egg group can
	    	 	// also empty it, even when no head dropped.
	    	 	event.getDrops().clear();
	    	 	}
	    	 	}
	    	 if (event.getEntityType() == EntityType.ZOMBIE
		    	 	&& Math.random() <= plugin.getConfig().getDouble("Head.HeadDropChance")) {
		    	 	ItemStack headstack = new ItemStack(397, 1, (short) 2);
		    	 	event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), headstack);
		    	 	if(plugin.getConfig().getBoolean("Head.DisableDropItemWhenDropHead")){
		    	 	event.getDrops().clear();
		    	 	}
		    	 	}
	    	 // The roll is made before the world check, so in a world whose name contains
	    	 // "_nether" a successful roll is spent and still produces nothing.
	    	 if (event.getEntityType() == EntityType.SKELETON
			    	 	&& Math.random() <= plugin.getConfig().getDouble("Head.HeadDropChance")) {
			    	 	// This is a substring match, so any world whose name contains "_nether"
			    	 	// anywhere, such as "world_nether", blocks skeleton heads. The skeleton
			    	 	// egg branch has no such check.
			    	 	if(!event.getEntity().getWorld().getName().contains("_nether")){
			    	 		ItemStack headstack = new ItemStack(397, 1, (short) 0);
			    	 	event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), headstack);
			    	 	if(plugin.getConfig().getBoolean("Head.DisableDropItemWhenDropHead")){
			    	 	event.getDrops().clear();
			    	 	}
			    	 	}
			    	 	}
	    	 // EntityDeathEvent also fires for players, so this branch covers player deaths. When
	    	 // the clear switch is on and the head drops, the drops listed for the player are
	    	 // removed from the event as well.
	    	 if (event.getEntityType() == EntityType.PLAYER
			    	 	&& Math.random() <= plugin.getConfig().getDouble("Head.HeadDropChance")) {
			    	 	ItemStack headstack = new ItemStack(397, 1, (short) 3);
			    	 	event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), headstack);
			    	 	if(plugin.getConfig().getBoolean("Head.DisableDropItemWhenDropHead")){
			    	 	event.getDrops().clear();
			    	 	}
			    	 	}
	    }
	
		
	// 383 is the spawn egg; its data value is the entity id to spawn
	if(plugin.getConfig().getBoolean("Drops.EggFromCreatures")){
		// Each egg branch tests three conditions in order: the matching type, its own Mobs.DropEgg
		// switch, and a roll against the shared Mobs.EggDropChance. Because && short-circuits,
		// Math.random() is drawn only when the type and the switch both pass.
		if (event.getEntityType() == EntityType.PIG
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.Pig")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			// The pig gets data value 90. Every later branch repeats this shape with its own type,
			// key and value, so adding a mob means copying a whole block and setting all three.
			ItemStack eggstack = new ItemStack(383, 1, (short) 90);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			// The egg group has its own clear switch, independent of the head switch. Either
			// switch can empty the list for the same death.
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		if (event.getEntityType() == EntityType.CHICKEN
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.Chicken")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 93);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		if (event.getEntityType() == EntityType.COW
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.Cow")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 92);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		if (event.getEntityType() == EntityType.SHEEP
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.Sheep")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 91);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		if (event.getEntityType() == EntityType.SQUID
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.Squid")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 94);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		// Creeper also appears in the head group, so with both master switches on it gets two
		// separate rolls and may drop a head, an egg, both or neither.
		if (event.getEntityType() == EntityType.CREEPER
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.Creeper")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 50);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		if (event.getEntityType() == EntityType.GHAST
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.Ghast")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 56);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		if (event.getEntityType() == EntityType.PIG_ZOMBIE
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.PigZombie")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 57);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		// Unlike the skeleton head branch, this branch applies in every world, including worlds
		// whose name contains "_nether".
		if (event.getEntityType() == EntityType.SKELETON
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.Skeleton")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 51);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		if (event.getEntityType() == EntityType.SPIDER
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.Spider")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 52);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		// Zombie is another type covered by both groups, so the two rolls here are independent of
		// the zombie head roll above.
		if (event.getEntityType() == EntityType.ZOMBIE
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.Zombie")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 54);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		if (event.getEntityType() == EntityType.SLIME
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.Slime")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 55);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		if (event.getEntityType() == EntityType.GIANT
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.Giant")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 53);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		if (event.getEntityType() == EntityType.WOLF
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.Wolf")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 95);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		if (event.getEntityType() == EntityType.CAVE_SPIDER
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.CaveSpider")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 59);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		if (event.getEntityType() == EntityType.ENDERMAN
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.Enderman")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 58);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		if (event.getEntityType() == EntityType.SILVERFISH
				&& plugin.getConfig().getBoolean("Mobs.DropEgg.Silverfish")
				&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
			ItemStack eggstack = new ItemStack(383, 1, (short) 60);
			event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
			if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
			event.getDrops().clear();
			}
		}
		 // The ender dragon uses the same shared chance as every other mob; no branch reads a
		 // separate rate for any single creature.
		 if (event.getEntityType() == EntityType.ENDER_DRAGON
		    	 	&& plugin.getConfig().getBoolean("Mobs.DropEgg.EnderDragon")
		    	 	&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
		    	 ItemStack eggstack = new ItemStack(383, 1, (short) 63);
		    	 event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
		    	 if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
		    	 event.getDrops().clear();
		    	 }
		    	 }
		 if (event.getEntityType() == EntityType.VILLAGER
		    	 	&& plugin.getConfig().getBoolean("Mobs.DropEgg.Villager")
		    	 	&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
		    	 ItemStack eggstack = new ItemStack(383, 1, (short) 120);
		    	 event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
		    	 if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
		    	 event.getDrops().clear();
		    	 }
		    	 }
		 if (event.getEntityType() == EntityType.BLAZE
		    	 	&& plugin.getConfig().getBoolean("Mobs.DropEgg.Blaze")
		    	 	&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
		    	 ItemStack eggstack = new ItemStack(383, 1, (short) 61);
		    	 event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
		    	 if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
		    	 event.getDrops().clear();
		    	 }
		    	 }
		 if (event.getEntityType() == EntityType.MUSHROOM_COW
		    	 	&& plugin.getConfig().getBoolean("Mobs.DropEgg.MushroomCow")
		    	 	&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
		    	 	ItemStack eggstack = new ItemStack(383, 1, (short) 96);
		    	 	event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
		    	 	if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
		    	 	event.getDrops().clear();
		    	 	}
		    	 	}
		 // The switch for MAGMA_CUBE is read from Mobs.DropEgg.LavaSlime, not from a key built
		 // from the enum name, so configuration files must use that exact key.
		 if (event.getEntityType() == EntityType.MAGMA_CUBE
		    	 	&& plugin.getConfig().getBoolean("Mobs.DropEgg.LavaSlime")
		    	 	&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
		    	 	ItemStack eggstack = new ItemStack(383, 1, (short) 62);
		    	 	event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
		    	 	if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
		    	 	event.getDrops().clear();
		    	 	}
		    	 	}
		 // The key is spelled SnowMan. Configuration paths are matched by exact string, so a key
		 // spelled differently reads as unset.
		 if (event.getEntityType() == EntityType.SNOWMAN
		    	 	&& plugin.getConfig().getBoolean("Mobs.DropEgg.SnowMan")
		    	 	&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
		    	 ItemStack eggstack = new ItemStack(383, 1, (short) 97);
		    	 event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
		    	 if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
		    	 event.getDrops().clear();
		    	 }
		    	 }
		 if (event.getEntityType() == EntityType.WITHER
		    	 	&& plugin.getConfig().getBoolean("Mobs.DropEgg.Wither")
		    	 	&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
		    	 ItemStack eggstack = new ItemStack(383, 1, (short) 64);
		    	 event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
		    	 if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
		    	 event.getDrops().clear();
		    	 }
		    	 }
		 if (event.getEntityType() == EntityType.WITCH
		    	 	&& plugin.getConfig().getBoolean("Mobs.DropEgg.Witch")
		    	 	&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
		    	 ItemStack eggstack = new ItemStack(383, 1, (short) 66);
		    	 event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
		    	 if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
		    	 event.getDrops().clear();
		    	 }
		    	 }
		 if (event.getEntityType() == EntityType.BAT
		    	 	&& plugin.getConfig().getBoolean("Mobs.DropEgg.Bat")
		    	 	&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
		    	 ItemStack eggstack = new ItemStack(383, 1, (short) 65);
		    	 event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
		    	 if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
		    	 event.getDrops().clear();
		    	 }
		    	 }
		 // IRON_GOLEM is gated by Mobs.DropEgg.VillagerGolem, another key that does not follow the
		 // enum name.
		 if (event.getEntityType() == EntityType.IRON_GOLEM
		    	 	&& plugin.getConfig().getBoolean("Mobs.DropEgg.VillagerGolem")
		    	 	&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
		    	 	ItemStack eggstack = new ItemStack(383, 1, (short) 99);
		    	 	event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
		    	 	if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
		    	 	event.getDrops().clear();
		    	 	}
		    	 	}
		 // OCELOT reads Mobs.DropEgg.Ozelot, spelled exactly this way.
		 if (event.getEntityType() == EntityType.OCELOT
		    	 	&& plugin.getConfig().getBoolean("Mobs.DropEgg.Ozelot")
		    	 	&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
		    	 ItemStack eggstack = new ItemStack(383, 1, (short) 98);
		    	 event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
		    	 if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
		    	 event.getDrops().clear();
		    	 }
		    	 }
		 // This is the last egg branch, and the brace that closes the egg group follows it on the
		 // same line. Every type in the egg group is distinct, so at most one egg drops per death.
		 if (event.getEntityType() == EntityType.HORSE
		    	 	&& plugin.getConfig().getBoolean("Mobs.DropEgg.Horse")
		    	 	&& Math.random() <= plugin.getConfig().getDouble("Mobs.EggDropChance")) {
		    	 	ItemStack eggstack = new ItemStack(383, 1, (short) 100);
		    	 	event.getEntity().getWorld().dropItemNaturally(event.getEntity().getLocation(), eggstack);
		    	 	if(plugin.getConfig().getBoolean("Mobs.DisableDropItemWhenDropEgg")){
		    	 	event.getDrops().clear();
		    	 	}
		    	 	}}
	}

}
