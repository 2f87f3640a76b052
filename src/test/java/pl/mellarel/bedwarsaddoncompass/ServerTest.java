package pl.mellarel.bedwarsaddoncompass;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server in a fresh folder and enables the plug-in from its plugin.yml, as a server does.
 */
public abstract class ServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    protected CraftServer server;
    protected BedwarsAddonCompass plugin;

    @Before
    public void startServer() throws Exception {
        server = new CraftServer(folder.getRoot(), new PrintStream(output, true, "UTF-8"));
        plugin = (BedwarsAddonCompass) server.load(getClass().getClassLoader());
    }

    /** Tracking is kept in a static map, so it is dropped for the next test's server. */
    @After
    public void dropTracking() {
        for (FindManager.FindEntry entry : FindManager.getEntryList()) FindManager.removeEntry(entry.getFinder());
    }

    /** What the server printed since the last call, colour codes left out. */
    protected String printed() {
        String text = new String(output.toByteArray(), StandardCharsets.UTF_8).replaceAll("\u00A7.", "");
        output.reset();
        return text;
    }

    /** Runs console lines and gives what they printed. */
    protected String run(String... lines) {
        printed();
        for (String line : lines) server.command(line);
        return printed();
    }

    protected ItemStack slot(String player, int slot) {
        return server.player(player).getInventory().getItem(slot);
    }
}
