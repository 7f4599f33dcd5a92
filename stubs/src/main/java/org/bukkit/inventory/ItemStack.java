// Stand-in for the Bukkit API's ItemStack: an amount of an item id with its data value.
package org.bukkit.inventory;

public class ItemStack {

	private final int typeId;
	private final int amount;
	private final short durability;

	public ItemStack(int typeId, int amount) {
		this(typeId, amount, (short) 0);
	}

	public ItemStack(int typeId, int amount, short durability) {
		this.typeId = typeId;
		this.amount = amount;
		this.durability = durability;
	}

	public int getTypeId() {
		return typeId;
	}

	public int getAmount() {
		return amount;
	}

	public short getDurability() {
		return durability;
	}

	/** ID:DATA xAMOUNT, as the stand-in server prints drops. */
	@Override
	public String toString() {
		return typeId + ":" + durability + " x" + amount;
	}
}
