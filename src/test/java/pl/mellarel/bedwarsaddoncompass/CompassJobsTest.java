/*
 * Drives the plug-in through console lines of the test server and asserts on what it prints and on
 * inventory slots: the compass handed out, the team picker, buying a track with emeralds, which
 * member gets tracked, the action-bar updates and the end of tracking. Most tests start from
 * game(), which seats five players in arena a1, starts it and gives alice 7 emeralds. tracked()
 * reads the target from FindManager's static entries, which ServerTest clears after each test.
 */
package pl.mellarel.bedwarsaddoncompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.Test;

import pl.mellarel.bedwarsaddoncompass.utils.PapiManager;

public class CompassJobsTest extends ServerTest {

    /** alice (red) with 7 emeralds; blue: bob 30 away, carol 12, frank 1; green: dave 5; yellow left empty. */
    private void game() {
        // Erin joins yellow and leaves before the start, so yellow exists but has no member; slot
        // 12, right after green, already shows 'No team', so no entry for yellow comes before it.
        run("join alice a1 red", "join bob a1 blue", "join carol a1 blue", "join frank a1 blue", "join dave a1 green",
                "join erin a1 yellow", "leave erin", "tp bob 30 64 0", "tp carol 0 64 12", "tp frank 1 64 0",
                "tp dave 3 64 4", "start a1", "give alice EMERALD 7");
    }

    private Player tracked(String finder) {
        // Null when the finder has no FindManager entry, that is, tracks no one.
        FindManager.FindEntry entry = FindManager.getEntry(server.player(finder));
        return entry == null ? null : entry.getPlayer();
    }

    @Test
    public void enableCopiesConfigHooksPlaceholdersFindsBedWarsAndRegistersCmp() {
        // Enabling copies the bundled config.yml into the plug-in's folder under plugins.
        assertTrue(new File(folder.getRoot(), "plugins/BedwarsAddonCompass/config.yml").isFile());
        assertTrue(PapiManager.isPapiEnable());
        assertSame(server.getBedWars(), plugin.getBedWars());
        // The console is not a player, so cmp only answers 'Not Player'.
        assertEquals("Not Player\n", run("cmp"));
    }

    @Test
    public void compassIsHandedOutInSlot8AtStartAndOnRespawn() {
        run("join alice a1 red");
        // Joining is not enough: slot 8 stays empty until the game starts.
        assertNull(slot("alice", 8));
        run("start a1");
        assertEquals(Material.COMPASS, slot("alice", 8).getType());
        assertEquals("\u00A7aTeam tracker", slot("alice", 8).getItemMeta().getDisplayName());
        // Slot 8 is emptied first, so the compass found after respawning must have been handed out
        // again.
        server.player("alice").getInventory().setItem(8, null);
        run("die alice", "respawn alice");
        assertEquals(plugin.getCompassManager().getCompassItemStack(), slot("alice", 8));
    }

    @Test
    public void compassAndCmpOpenThePickerOfTheOtherTeamsInAGame() {
        game();
        String picker = run("use alice 8");
        // Wool data values 11 and 13 match the BLUE and GREEN bytes of TeamColor; alice's own team
        // red is left out, as the next check shows.
        assertTrue(picker.startsWith("[alice] opens 'Track a team'\n"
                + "  slot 10: WOOL:11 x1 'Track team blue' [Arena: a1, Price: 3 emeralds]\n"
                + "  slot 11: WOOL:13 x1 'Track team green' [Arena: a1, Price: 3 emeralds]\n"
                + "  slot 12: BARRIER:0 x1 'No team'\n"));
        assertTrue(picker.endsWith("  slot 16: BARRIER:0 x1 'No team'\n  slot 31: ARROW:0 x1 'Close'\n"));
        assertFalse(picker.contains("team red"));
        assertTrue(run("chat alice /cmp").contains("[alice] opens 'Track a team'"));
        // Arena a2 was never started, so /cmp from zed prints nothing.
        assertEquals("", run("join zed a2 red", "chat zed /cmp"));
    }

    @Test
    public void compassCantBeDroppedInAGame() {
        game();
        // Dropping is refused only while alice is in the game; after leaving, the same drop goes
        // through.
        assertTrue(run("drop alice 8").startsWith("[alice] can't drop COMPASS"));
        run("leave alice");
        assertTrue(run("drop alice 8").startsWith("[alice] drops COMPASS"));
    }

    @Test
    public void buyingTracksTheNearestMemberNotRespawningOrSpectating() {
        game();
        // Frank (1 away) is spectating and carol (12 away) is respawning, so bob at 30 is the only
        // blue member left to track; the price of 3 leaves 7 - 3 = 4 emeralds.
        String bought = run("spectate frank", "die carol", "use alice 8", "click alice 10");
        // The purchase closes the picker and prints the message, and the click itself is still
        // cancelled.
        assertTrue(bought.endsWith("[alice] closes 'Track a team'\n[alice] Tracking started.\n[alice] click on slot 10 cancelled\n"));
        assertSame(server.player("bob"), tracked("alice"));
        assertEquals(4, slot("alice", 0).getAmount());
        // Once carol has respawned she is nearer than bob, 12 against 30, and the second purchase
        // leaves 4 - 3 = 1.
        run("respawn carol", "use alice 8", "click alice 10");
        assertSame(server.player("carol"), tracked("alice"));
        assertEquals(1, slot("alice", 0).getAmount());
    }

    @Test
    public void nothingIsTakenWithTooLittleMoneyOrNoOneToTrack() {
        game();
        // Dave is green's only member, so with him spectating there is no one to track and the 7
        // emeralds stay.
        assertTrue(run("spectate dave", "use alice 8", "click alice 11").contains("[alice] There is no one to track in that team."));
        assertEquals(7, slot("alice", 0).getAmount());
        // Two emeralds, one short of the price of 3: the purchase is refused and nothing is taken.
        slot("alice", 0).setAmount(2);
        assertTrue(run("use alice 8", "click alice 10").contains("[alice] You need 3 emeralds to track a team."));
        assertEquals(2, slot("alice", 0).getAmount());
        assertNull(tracked("alice"));
    }

    @Test
    public void pickerKeepsItsItemsAndTheCloseItemClosesIt() {
        game();
        run("use alice 8");
        // A plain click at slot 40 is allowed, while the shift-click at 36 below is cancelled;
        // neither spends an emerald.
        assertEquals("[alice] click on slot 40 allowed\n", run("click alice 40"));
        assertEquals("[alice] click on slot 36 cancelled\n", run("click alice 36 shift"));
        assertEquals(7, slot("alice", 0).getAmount());
        assertEquals("[alice] click on slot 13 cancelled\n", run("click alice 13"));
        // The Close item closes the picker, and alice drops out of the opened-compass map.
        assertEquals("[alice] closes 'Track a team'\n[alice] click on slot 31 cancelled\n", run("click alice 31"));
        assertFalse(plugin.getCompassManager().getOpenedCompass().containsKey(server.player("alice")));
        // With the picker closed, the same slot 10 click is no longer cancelled and buys nothing.
        assertEquals("[alice] click on slot 10 allowed\n", run("click alice 10"));
    }

    @Test
    public void trackedTeamIsHighlightedWhenThePickerOpensAgain() {
        game();
        run("use alice 8", "click alice 11");
        String picker = run("use alice 8");
        assertTrue(picker.contains("'Track team green' [Arena: a1, Price: 3 emeralds] (enchanted)\n"));
        // Splitting with limit -1 keeps a trailing empty piece, so pieces minus one counts the
        // matches: only the tracked team is enchanted.
        assertEquals(1, picker.split("enchanted", -1).length - 1);
    }

    @Test
    public void trackerSeesDistanceTeamArenaAndNameEverySecond() {
        game();
        run("use alice 8", "click alice 11");
        // The action bar comes once every 20 ticks: nothing after 19, one line on the 20th, and
        // the same again for the next 20.
        assertEquals("", run("tick 19"));
        // 5.0 is the distance to dave at (3, 64, 4), the 3-4-5 triangle the game() note gives.
        assertEquals("[alice action bar] Distance: 5.0 | Team: green | Arena: a1 | Player: dave\n", run("tick 1"));
        assertEquals("", run("tick 19"));
        assertEquals("[alice action bar] Distance: 5.0 | Team: green | Arena: a1 | Player: dave\n", run("tick 1"));
        // Frank, in blue, buys slot 10, which for him is red, and dave moves to world lobby;
        // afterwards only frank's line prints, at 1.0 from (1, 64, 0) to alice, and alice gets
        // none for dave.
        run("give frank EMERALD 3", "use frank 8", "click frank 10", "tp dave 0 64 0 lobby");
        assertEquals("[frank action bar] Distance: 1.0 | Team: red | Arena: a1 | Player: alice\n", run("tick 20"));
    }

    @Test
    public void trackingEndsWhenTheTrackerDiesOrLeaves() {
        game();
        run("use alice 8", "click alice 11", "die dave");
        // The target dying does not end tracking.
        assertSame(server.player("dave"), tracked("alice"));
        // The tracker dying removes the entry; leaving the arena does the same below.
        run("die alice");
        assertNull(tracked("alice"));
        run("respawn alice", "use alice 8", "click alice 10", "leave alice");
        assertNull(tracked("alice"));
        // With no entries left, 40 ticks print no action bar.
        assertEquals("", run("tick 40"));
    }
}
