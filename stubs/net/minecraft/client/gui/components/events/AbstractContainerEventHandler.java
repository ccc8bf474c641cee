package net.minecraft.client.gui.components.events;

/** Stand-in for Minecraft's screen parent: it holds the focused element. */
public class AbstractContainerEventHandler {
	public Object focused;

	public void setFocused(Object focused) { this.focused = focused; }
}
