package net.minecraft.world.item;

import net.minecraft.client.multiplayer.ClientLevel;

/** Stand-in for Minecraft's item, for its tooltip context alone. */
public class Item {
	public interface TooltipContext {
		static TooltipContext of(ClientLevel level) { return new TooltipContext() {}; }
	}
}
