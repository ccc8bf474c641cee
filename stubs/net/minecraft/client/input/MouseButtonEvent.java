package net.minecraft.client.input;

/** Stand-in for Minecraft's MouseButtonEvent. */
public record MouseButtonEvent(double x, double y) {
}
