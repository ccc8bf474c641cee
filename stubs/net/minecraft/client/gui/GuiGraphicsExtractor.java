package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's drawing context: it records the filled rectangles. */
public class GuiGraphicsExtractor {
	public final List<List<Integer>> fills = new ArrayList<>();

	public void fill(int x1, int y1, int x2, int y2, int color) {
		fills.add(List.of(x1, y1, x2, y2, color));
	}
}
