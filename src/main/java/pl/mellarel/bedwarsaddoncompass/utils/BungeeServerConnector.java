/*
 * Builds BungeeCord plugin-channel messages and sends them from this server. The constructor
 * registers the outgoing "BungeeCord" channel only if it is not already registered, and it runs
 * before any send. Each message is a sequence of writeUTF fields: the subchannel name first, then
 * its arguments.
 */
package pl.mellarel.bedwarsaddoncompass.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class BungeeServerConnector {

    public static final String CHANNEL = "BungeeCord";
    private Plugin plugin;

    public BungeeServerConnector(Plugin plugin) {
        this.plugin = plugin;

        if (!Bukkit.getMessenger().isOutgoingChannelRegistered(plugin, CHANNEL))
            Bukkit.getMessenger().registerOutgoingPluginChannel(plugin, CHANNEL);
    }

    public void send(byte[] message) {
        Bukkit.getServer().sendPluginMessage(plugin, CHANNEL, message);
    }

    /**
     * Sends through the given player's own connection; the plain Connect request uses it to move
     * that same player.
     */
    public void send(Player player, byte[] message) {
        player.sendPluginMessage(plugin, CHANNEL, message);
    }


    public void connect(Player player, String server) throws IOException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutput out = new DataOutputStream(byteOut);

        out.writeUTF("Connect");
        out.writeUTF(server);

        send(player, byteOut.toByteArray());
    }

    /**
     * The target player is named inside the payload, so the request goes out through the server
     * instead of through a player object.
     */
    public void connect(String player, String server) throws IOException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutput out = new DataOutputStream(byteOut);

        out.writeUTF("ConnectOther");
        out.writeUTF(player);
        out.writeUTF(server);

        send(byteOut.toByteArray());
    }

    public void sendMessage(String player, String message) throws IOException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutput out = new DataOutputStream(byteOut);

        // Escape the text so it stays a single JSON string value
        String escaped = message == null ? null : message.replace("\\", "\\\\").replace("\"", "\\\"");

        out.writeUTF("MessageRaw");
        out.writeUTF(player);
        // writeUTF throws UTFDataFormatException, an IOException, if the encoded string is longer
        // than 65535 bytes.
        out.writeUTF("{\"text\":\"" + escaped + "\"}");

        send(byteOut.toByteArray());
    }

}
