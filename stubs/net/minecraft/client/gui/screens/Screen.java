package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;

/** Stand-in for Minecraft's screen: a window size and the widget added last. */
public class Screen extends AbstractContainerEventHandler {
	public int width, height;
	public Object widget;

	public void init(int width, int height) {
		this.width = width;
		this.height = height;
		init();
	}

	protected void init() {}
	protected Font getFont() { return new Font(); }

	protected <T> T addRenderableWidget(T widget) {
		this.widget = widget;
		return widget;
	}
}
