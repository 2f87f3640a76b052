// Stand-in for the Minecraft 1.8.8 server code (net.minecraft.server.v1_8_R3.IChatBaseComponent), which no registry serves.
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {

    String getText();
}
