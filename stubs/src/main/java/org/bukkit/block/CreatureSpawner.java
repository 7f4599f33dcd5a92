// Stand-in for the Bukkit API's CreatureSpawner: a spawner block's state.
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public interface CreatureSpawner extends BlockState {

	EntityType getSpawnedType();
}
