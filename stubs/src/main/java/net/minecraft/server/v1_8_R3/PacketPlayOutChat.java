// Stand-in for the Minecraft 1.8.8 server code (net.minecraft.server.v1_8_R3.PacketPlayOutChat), which no registry serves: a chat line, at
// position 2 shown on the action bar.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {

    final IChatBaseComponent component;
    final byte position;

    public PacketPlayOutChat(IChatBaseComponent component, byte position) {
        this.component = component;
        this.position = position;
    }
}
