package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.*;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Stand-in for Minecraft's container screen: a chest panel amid the window; the inventory key or Escape closes it. */
public class AbstractContainerScreen extends Screen {
	public int leftPos, topPos;
	protected int imageWidth = 176, imageHeight;
	private final AbstractContainerMenu menu;

	public AbstractContainerScreen(AbstractContainerMenu menu) {
		this.menu = menu;
		// Sizes every menu like a chest screen: 27 slots give 114 + 3 * 18 = 168.
		imageHeight = 114 + menu.slots.size() / 9 * 18;
	}

	public AbstractContainerMenu getMenu() { return menu; }

	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	public void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float tickDelta) {}

	public boolean keyPressed(KeyEvent event) {
		if (event.key() != 256 && !Minecraft.getInstance().options.keyInventory.matches(event)) return false;
		Minecraft.getInstance().screen = null;
		return true;
	}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }
	public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) { return false; }
	public boolean mouseReleased(MouseButtonEvent event) { return false; }
	public boolean charTyped(CharacterEvent event) { return false; }
}
