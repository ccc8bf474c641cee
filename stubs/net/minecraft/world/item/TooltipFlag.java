package net.minecraft.world.item;

/** Stand-in for Minecraft's tooltip detail level. */
public interface TooltipFlag {
	enum Default implements TooltipFlag {
		NORMAL
	}
}
