/*
 * Shows text in a player's action bar by building a chat packet through reflection. The three
 * server classes are looked up once, when the class loads, and each sendMessage call builds a text
 * component and a chat packet from them and hands it to the reflector.
 */
package pl.mellarel.bedwarsaddoncompass;

import org.bukkit.entity.Player;

import pl.mellarel.bedwarsaddoncompass.nms.NMSManager;

public class ActionBar {

    private static Class<?> packetPlayOutChatClass, chatComponentTextClass, iChatBaseComponentClass;

    static {
        // If a lookup fails, the trace is printed and that field and every later one stay null, so
        // sendMessage then throws.
        try {
            packetPlayOutChatClass = NMSManager.Reflector.getNMSClass("PacketPlayOutChat");
            chatComponentTextClass = NMSManager.Reflector.getNMSClass("ChatComponentText");
            iChatBaseComponentClass= NMSManager.Reflector.getNMSClass("IChatBaseComponent");

        }catch( Exception ex){ ex.printStackTrace(); }
    }

    // chat position 2 shows the message above the hotbar
    public static void sendMessage(Player player, String message) throws Exception {
        NMSManager.Reflector.sendPacket(player, packetPlayOutChatClass.getConstructor(iChatBaseComponentClass, byte.class).newInstance(chatComponentTextClass.getConstructor(String.class).newInstance(message), (byte) 2));
    }



}
