// Stand-in for the Minecraft 1.8.8 server code (net.minecraft.server.v1_8_R3.EntityPlayer), which no registry serves: the player's
// connection, which prints what the player receives.
package net.minecraft.server.v1_8_R3;

import java.util.function.Consumer;

public class EntityPlayer {

    public final PlayerConnection playerConnection;

    public EntityPlayer(String name, Consumer<String> console) {
        this.playerConnection = new PlayerConnection(name, console);
    }

    public static class PlayerConnection {

        private final String name;
        private final Consumer<String> console;

        PlayerConnection(String name, Consumer<String> console) {
            this.name = name;
            this.console = console;
        }

        public void sendPacket(Packet packet) {
            if (packet instanceof PacketPlayOutChat) {
                PacketPlayOutChat chat = (PacketPlayOutChat) packet;
                console.accept("[" + name + (chat.position == 2 ? " action bar] " : "] ") + chat.component.getText());
            }
        }
    }
}
