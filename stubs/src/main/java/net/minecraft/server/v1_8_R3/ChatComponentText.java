// Stand-in for the Minecraft 1.8.8 server code (net.minecraft.server.v1_8_R3.ChatComponentText), which no registry serves.
package net.minecraft.server.v1_8_R3;

public class ChatComponentText implements IChatBaseComponent {

    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
