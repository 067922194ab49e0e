/*
 * Checks, one task at a time, which task is named current on a tick and what it sends. Each test
 * sets the player's tile, the carried items and the placed objects through PluginTestBase helpers,
 * then ticks. Most tests first post removed(7938), which sets the tracker's count to 0, so the
 * tick reaches the task the test names.
 */
package app.mining;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.runecrafting.PluginTestBase;

import net.runelite.api.GameWorld;

import org.junit.jupiter.api.Test;

/** Reading the count from a dialog, chiselling and mining with items carried throw at a hidden string. */
class TasksTest extends PluginTestBase {
    @Test
    void initializationCountsNoFragmentsAsZeroAndChecksCarriedFragments() {
        plugin.setRunning(true);
        tick();
        // With no fragments carried, the count becomes 0, and with nothing to do the plug-in stops
        // running.
        assertEquals(0, tracker.getEssenceCount());
        assertFalse(plugin.isRunning());

        // With the count at -1 and 3 of item 7938 carried, Initialization interacts with one and
        // leaves the count at -1 on this tick.
        tracker.setEssenceCount(-1);
        carry(7938, 3);
        assertEquals("item 7938: interact", tickActing("Initialization"));
        assertEquals(-1, tracker.getEssenceCount());
    }

    @Test
    void miningTakesTheNearRunestoneElseTheRocksElseWalksToTheMine() {
        removed(7938);
        plugin.setRunning(true);
        // The runestone at (1765, 3845) is max(5, 5) = 5 tiles from the player, and it is taken.
        stand(1760, 3850);
        place(8975, 1765, 3845);
        assertEquals("object 8975: interact", tickActing("Mining Essence Blocks"));

        // Clearing leaves only the rocks at (1761, 3875), 21 tiles from (1740, 3880), and they are
        // still interacted with.
        GameWorld.objects.clear();
        place(34741, 1761, 3875);
        stand(1740, 3880);
        assertEquals("object 34741: interact", tickActing("Mining Essence Blocks"));

        // At (1761, 3860) the rocks are only 15 tiles off, yet the task walks, so distance alone
        // does not choose between acting and walking.
        stand(1761, 3860);
        assertEquals("walk to (1761, 3852, 0)", tickActing("Mining Essence Blocks"));
    }

    @Test
    void darkEssenceIsMadeAtTheNearAltarElseTheAltarIsWalkedTo() {
        removed(7938);
        carry(13445, 28);
        stand(1718, 3882);
        // The altar at (1722, 3886) is 4 tiles from (1718, 3882).
        place(27979, 1722, 3886);
        assertEquals("object 27979: interact", tickActing("Creating Dark Essence"));

        // 22 tiles from the altar, the task walks back to (1718, 3882), the tile the first case
        // stood on.
        stand(1740, 3882);
        assertEquals("walk to (1718, 3882, 0)", tickActing("Creating Dark Essence"));
    }

    @Test
    void bloodRunesAreBoundAtTheAltarElseTheAltarIsWalkedTo() {
        removed(7938);
        carry(13445, 10);
        carry(7938, 1);
        stand(1715, 3825);
        place(27978, 1719, 3830);
        assertEquals("object 27978: interact", tickActing("Crafting Blood Runes"));

        // With the altar gone, the task walks to (1719, 3828).
        GameWorld.objects.clear();
        assertEquals("walk to (1719, 3828, 0)", tickActing("Crafting Blood Runes"));
    }

    @Test
    void bloodEssenceIsActivatedOnlyWhenNoneIsActive() {
        removed(7938);
        carry(13445, 1);
        carry(26390, 1);
        assertEquals("item 26390: interact", tickActing("Activating Blood Essence"));

        // Once item 26392 is also carried, no task sends anything on the tick.
        carry(26392, 1);
        tick();
        assertTrue(GameWorld.sent.isEmpty());
    }
}
