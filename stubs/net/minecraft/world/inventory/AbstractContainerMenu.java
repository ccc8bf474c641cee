package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's container contents. */
public class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();
}
