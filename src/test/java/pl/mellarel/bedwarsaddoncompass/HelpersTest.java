/*
 * Exercises the plug-in's helpers on the server that ServerTest starts: ConfigManager copying,
 * path lookups, location round trips and typed Config classes filled through @Key fields; Utils
 * splitting of command prefixes and running commands as player, op or console; the BungeeCord
 * messages of BungeeServerConnector; and NMSManager's version detection. Each test inspects files
 * in the temporary folder or what the server printed.
 */
package pl.mellarel.bedwarsaddoncompass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.junit.Test;

import pl.mellarel.bedwarsaddoncompass.config.Config;
import pl.mellarel.bedwarsaddoncompass.config.ConfigManager;
import pl.mellarel.bedwarsaddoncompass.nms.NMSManager;
import pl.mellarel.bedwarsaddoncompass.utils.BungeeServerConnector;
import pl.mellarel.bedwarsaddoncompass.utils.Utils;

public class HelpersTest extends ServerTest {

    public static class ArenaConfig extends Config {
        @Key(name = "max-players")
        int maxPlayers = 8;
        @Key
        String lobby = "hub";
        @Key
        ConfigurationSection teams;
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void bundledConfigIsCopiedWhenMissingAndAnExistingOneKept() throws Exception {
        File file = plugin.getConfigManager().getFile();
        write(file, "message:\n  success: kept\n");
        // A file that already exists is read as it stands and left unchanged on disk.
        assertEquals("kept", new ConfigManager(plugin).getColorString("message.success"));
        assertEquals("message:\n  success: kept\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        file.delete();
        new ConfigManager(plugin);
        // With the file gone, a new ConfigManager copies the bundled config.yml byte for byte.
        assertArrayEquals(ByteStreams.toByteArray(plugin.getResource("config.yml")), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void absentOrWrongTypedPathsGiveNull() {
        ConfigManager config = plugin.getConfigManager();
        assertEquals("\u00A7aTracking started.", config.getColorString("message.success"));
        assertNull(config.getColorString("message.none"));
        // 'message' is a section, not a string, so it gives null, just as a string path gives no
        // section on the next line.
        assertNull(config.getColorString("message"));
        assertNull(config.getSection("message.success"));
        assertNull(config.getSection(null));
        // The empty path gives the root configuration itself.
        assertSame(config.getConfiguration(), config.getSection(""));
    }

    @Test
    public void locationDefaultIsWrittenBackAndASavedOneReadsBack() throws Exception {
        ConfigManager config = new ConfigManager(new File(folder.getRoot(), "locations.yml"));
        Location spawn = new Location(Bukkit.getWorld("world"), 1.5, 64, -3, 90.5f, -10);
        // An absent path returns the given default as the same object; after save, a new manager
        // on the file reads it back.
        assertSame(spawn, config.getLocation("spawn", spawn));
        config.save();

        Location read = new ConfigManager(config.getFile()).getLocation("spawn");
        assertSame(spawn.getWorld(), read.getWorld());
        // A delta of 0 means the coordinates come back exact; 1.5, 64 and -3 are exact in binary,
        // as are yaw 90.5 and pitch -10.
        assertEquals(0, spawn.distance(read), 0);
        assertEquals(90.5f, read.getYaw(), 0);
        assertEquals(-10f, read.getPitch(), 0);
    }

    @Test
    public void typedConfigIsWrittenWithItsDefaultsAndReadBack() throws Exception {
        File file = new File(folder.getRoot(), "arena.yml");
        new ArenaConfig().createFile(file);
        ConfigManager manager = new ConfigManager(file);
        // get returns an Integer equal to 8, so the default is stored as an int.
        assertEquals(8, manager.getConfiguration().get("max-players", null));
        assertEquals("hub", manager.getConfiguration().getString("lobby"));

        write(file, "max-players: 12\nlobby: spawn\nteams:\n  red: 4\n");
        // load() is needed because the manager still holds what it read before the rewrite.
        manager.load();
        ArenaConfig config = manager.loadConfig(new ArenaConfig());
        assertEquals(12, config.maxPlayers);
        assertEquals("spawn", config.lobby);
        assertEquals(4, config.teams.getInt("red", 0));
        // save() builds a section from the fields, so the teams section goes back with red 4.
        assertEquals(4, config.save().getInt("teams.red", 0));
    }

    @Test
    public void prefixSplitSplitsAtTheFirstMatchOnly() {
        // Only the first ':' splits; with no ':' the whole text comes back as a single element.
        assertArrayEquals(new String[]{"op", "say a:b:c"}, Utils.prefixSplit("op:say a:b:c", ":"));
        assertArrayEquals(new String[]{"say hi"}, Utils.prefixSplit("say hi", ":"));
    }

    @Test
    public void executeCommandRunsAsThePrefixSaysAndRestoresOp() throws Exception {
        // Prints who ran it and its arguments, and throws when the first argument is 'fail'.
        Utils.registerCustomCommands(new Utils.CommandEntryExecutor("who") {
            @Override
            public void onCommand(CommandSender sender, String[] args) {
                if (args.length > 0 && args[0].equals("fail")) throw new IllegalStateException("fail");
                Player player = sender instanceof Player ? (Player) sender : null;
                String by = player == null ? "console" : player.getName() + (player.isOp() ? " as op" : "");
                sender.sendMessage("by " + by + " " + String.join(" ", args));
            }
        });
        Player alice = server.player("alice");
        // Drops what was printed so far, so only these calls are compared.
        printed();

        // Only the first colon splits off the prefix, so 'a:b' reaches the command intact.
        Utils.executeCommand(alice, "player:who a:b");
        // Upper case prefixes work too: OP runs as alice with op, and with no arguments the
        // message ends in a space.
        Utils.executeCommand(alice, "OP:who");
        // Run from the console, the line has no [alice] tag.
        Utils.executeCommand(alice, "console:who");
        // This call and the server: one add nothing to the printout, so the expected text has
        // three lines.
        Utils.executeCommand(alice, "who");
        Utils.executeCommand(alice, "server:who");
        assertEquals("[alice] by alice a:b\n[alice] by alice as op \nby console \n", printed());
        // Op is taken back after the op: call.
        assertFalse(alice.isOp());

        // The command throws, yet the test goes on, so executeCommand does not pass the exception
        // on, and alice still ends without op.
        Utils.executeCommand(alice, "op:who fail");
        assertFalse(alice.isOp());
    }

    @Test
    public void bungeeMessagesCarryTheirStringsInOrder() throws Exception {
        BungeeServerConnector connector = new BungeeServerConnector(plugin);
        printed();
        // A player's connect goes out through that player; connecting by name goes through the
        // server as ConnectOther.
        connector.connect(server.player("alice"), "lobby");
        connector.connect("bob", "game-2");
        // The text becomes a JSON string: the quotes and the backslash get a backslash each,
        // giving say \"hi\" \\o/.
        connector.sendMessage("bob", "say \"hi\" \\o/");
        assertEquals("[alice plugin message BungeeCord] Connect, lobby\n"
                + "[server plugin message BungeeCord] ConnectOther, bob, game-2\n"
                + "[server plugin message BungeeCord] MessageRaw, bob, {\"text\":\"say \\\"hi\\\" \\\\o/\"}\n", printed());
    }

    @Test
    public void nmsVersionIsReadFromTheServerPackage() throws Exception {
        // The version comes from the server's package, and NMS classes resolve in that same
        // package.
        assertEquals(NMSManager.NMSVersion.v1_8_R3, NMSManager.NMSVersion.getServerVersion());
        assertSame(PacketPlayOutChat.class, NMSManager.Reflector.getNMSClass("PacketPlayOutChat"));
        // An unknown version string and null both give null.
        assertNull(NMSManager.NMSVersion.getNMSVersionFromString("v9_9_R9"));
        assertNull(NMSManager.NMSVersion.getNMSVersionFromString(null));
    }
}
