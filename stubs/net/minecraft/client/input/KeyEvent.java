package net.minecraft.client.input;

/** Stand-in for Minecraft's KeyEvent. */
public record KeyEvent(int key) {
}
