package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's slot: a stack at x, y in the panel. */
public class Slot {
	public final int x, y;
	private final ItemStack item;

	public Slot(ItemStack item, int x, int y) {
		this.item = item;
		this.x = x;
		this.y = y;
	}

	public ItemStack getItem() { return item; }
}
