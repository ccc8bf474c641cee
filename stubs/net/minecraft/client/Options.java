package net.minecraft.client;

/** Stand-in for Minecraft's options: the inventory key is E. */
public class Options {
	public final KeyMapping keyInventory = new KeyMapping(69);
}
