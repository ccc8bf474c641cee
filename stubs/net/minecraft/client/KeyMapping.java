package net.minecraft.client;

import net.minecraft.client.input.KeyEvent;

/** Stand-in for Minecraft's key binding. */
public record KeyMapping(int key) {
	public boolean matches(KeyEvent event) { return event.key() == key; }
}
