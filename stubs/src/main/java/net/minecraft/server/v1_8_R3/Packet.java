// Stand-in for the Minecraft 1.8.8 server code (net.minecraft.server.v1_8_R3.Packet), which no registry serves.
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
