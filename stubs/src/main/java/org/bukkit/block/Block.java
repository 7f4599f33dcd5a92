// Stand-in for the Bukkit API's Block: a block id at a location; a spawner (52) also knows what it spawns.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;

public class Block {

	private final Location location;
	private final EntityType spawnedType;
	private int typeId;

	public Block(Location location, int typeId, EntityType spawnedType) {
		this.location = location;
		this.typeId = typeId;
		this.spawnedType = spawnedType;
	}

	public int getTypeId() {
		return typeId;
	}

	public boolean setTypeId(int typeId) {
		this.typeId = typeId;
		return true;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public int getX() {
		return location.getBlockX();
	}

	public int getY() {
		return location.getBlockY();
	}

	public int getZ() {
		return location.getBlockZ();
	}

	public BlockState getState() {
		return typeId == 52 ? (CreatureSpawner) () -> spawnedType : new BlockState() {};
	}
}
