package net.minecraft.client.multiplayer;

/** Stand-in for Minecraft's client world. */
public class ClientLevel {
}
