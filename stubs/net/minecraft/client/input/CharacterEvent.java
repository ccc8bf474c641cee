package net.minecraft.client.input;

/** Stand-in for Minecraft's CharacterEvent. */
public record CharacterEvent(int codepoint) {
}
