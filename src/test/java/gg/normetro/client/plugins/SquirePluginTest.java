/*
 * Checks SquirePlugin through SquireZeahRunecrafter. startUp() adds one RunecrafterInfoBox and
 * tasks act on ticks; shutDown() removes the box and stops the ticks; and a tick ends at the first
 * task that acts.
 */
package gg.normetro.client.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.runecrafting.PluginTestBase;
import gg.normetro.runecrafting.overlay.RunecrafterInfoBox;

import net.runelite.api.GameWorld;

import org.junit.jupiter.api.Test;

class SquirePluginTest extends PluginTestBase {
    @Test
    void startUpAddsTheInfoBoxAndRunsTasksOnTicksUntilShutDown() {
        assertEquals(1, overlayManager.getOverlays().size());
        assertTrue(overlayManager.getOverlays().get(0) instanceof RunecrafterInfoBox);
        carry(7938, 1);
        tick();
        assertEquals("item 7938: interact", sent());

        plugin.shutDown();
        assertTrue(overlayManager.getOverlays().isEmpty());
        // active is now false, so onGameTick skips manager.run() and the tick sends nothing.
        tick();
        assertTrue(GameWorld.sent.isEmpty());
    }

    @Test
    void aTickStopsAtTheFirstTaskThatActsAndNamesIt() {
        stand(1718, 3882);
        place(27979, 1716, 3884);
        carry(13445, 28);
        // Initialization acts first and sends nothing, so Creating Dark Essence only acts on the
        // second tick.
        tick();
        assertEquals("Initialization", plugin.getManager().getCurrentTask());
        assertTrue(GameWorld.sent.isEmpty());
        tick();
        assertEquals("Creating Dark Essence", plugin.getManager().getCurrentTask());
        assertEquals("object 27979: interact", sent());
    }
}
