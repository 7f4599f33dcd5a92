// Stand-in for the Bukkit API's Player: a named entity with an item in hand.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity {

	private final String name;
	private final ItemStack itemInHand;

	public Player(String name, Location location, ItemStack itemInHand) {
		super(EntityType.PLAYER, location);
		this.name = name;
		this.itemInHand = itemInHand;
	}

	public String getName() {
		return name;
	}

	public ItemStack getItemInHand() {
		return itemInHand;
	}
}
