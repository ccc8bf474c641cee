/*
 * Unlike Minecraft's main, reads one command per line from standard input, applies it to a 427 by
 * 240 container screen, and prints one status line per command.
 */
package net.minecraft.client.main;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's start: runs commands from standard input, printing what the screen shows after each. */
public class Main {
	public static void main(String[] args) {
		Minecraft mc = Minecraft.getInstance();
		List<ItemStack> items = new ArrayList<>();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] w = (in.nextLine().trim() + " ").split(" ", 2);
			String rest = w[1].trim();
			// The appended " 3 0" makes a bare open give 3 rows, and any word that is not a number
			// becomes 0.
			double[] n = Arrays.stream((rest + " 3 0").trim().split(" +")).mapToDouble(s -> s.matches("[\\d.-]+") ? Double.parseDouble(s) : 0).toArray();
			AbstractContainerScreen target = (AbstractContainerScreen) mc.screen;
			MouseButtonEvent mouse = new MouseButtonEvent(n[0], n[1]);
			Boolean took = null;
			switch (w[0]) {
				case "world" -> {
					mc.level = new ClientLevel();
					mc.player = new Player();
				}
				case "item" -> items.add(new ItemStack(rest.split("\\|")));
				case "open" -> {
					AbstractContainerMenu menu = new AbstractContainerMenu();
					for (int i = 0; i < n[0] * 9; i++)
						menu.slots.add(new Slot(i < items.size() ? items.get(i) : new ItemStack(""), 8 + i % 9 * 18, 18 + i / 9 * 18));
					mc.screen = new AbstractContainerScreen(menu);
					mc.screen.init(427, 240);
				}
				default -> took = target != null && switch (w[0]) {
					case "click" -> target.mouseClicked(mouse, false);
					case "drag" -> target.mouseDragged(mouse, n[2], n[3]);
					case "release" -> target.mouseReleased(mouse);
					case "key" -> target.keyPressed(new KeyEvent((int) n[0]));
					case "type" -> rest.codePoints().filter(c -> target.charTyped(new CharacterEvent(c))).count() > 0;
					default -> false;
				};
			}
			String out = took == null ? "" : "took=" + took + " ";
			AbstractContainerScreen screen = (AbstractContainerScreen) mc.screen;
			if (screen == null) {
				System.out.println(out + "closed");
				continue;
			}
			// One frame: a slot whose item area was filled is dimmed.
			GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
			screen.extractContents(graphics, 0, 0, 0);
			List<String> dimmed = new ArrayList<>();
			for (Slot slot : screen.getMenu().slots) {
				int x = screen.leftPos + slot.x, y = screen.topPos + slot.y;
				if (graphics.fills.contains(List.of(x, y, x + 16, y + 16, 0x88000000)))
					dimmed.add(slot.getItem().getDisplayName().getString());
			}
			if (screen.widget instanceof EditBox box)
				out += "box=" + box.x + "," + box.y + "," + box.width + "x" + box.height
						+ (box.value.isEmpty() ? " hint=" + box.hint.getString() : " value=" + box.value)
						+ " focus=" + box.focused + "," + (screen.focused == box) + " ";
			System.out.println(out + "dimmed=" + dimmed);
		}
	}
}
