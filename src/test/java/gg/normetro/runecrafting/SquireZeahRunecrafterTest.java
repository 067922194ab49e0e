/*
 * Checks how the plug-in handles InventoryChanged events and that its info box draws. The rune
 * count and value come from items added, and the tracker's essence count from items removed.
 */
package gg.normetro.runecrafting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import net.runelite.api.GameWorld;
import net.unethicalite.api.events.InventoryChanged;

import org.junit.jupiter.api.Test;

class SquireZeahRunecrafterTest extends PluginTestBase {
    @Test
    void inventoryChangesCountRunesTheirValueAndEssence() {
        // 5 of item 565 at a price of 300 gives a total value of 5 × 300 = 1500.
        GameWorld.prices.put(565, 300);
        eventBus.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, 565, 5));
        assertEquals(5, plugin.getCount());
        assertEquals(1500, plugin.getTotalValue());

        // Removing item 7938 sets the count to 0, and removing item 13446 afterwards gives 4.
        removed(7938);
        assertEquals(0, tracker.getEssenceCount());
        removed(13446);
        assertEquals(4, tracker.getEssenceCount());
    }

    @Test
    void infoBoxDrawsWhileThePluginRuns() {
        tick();
        // A new ARGB image starts with every pixel 0, so any non-zero pixel shows that the box
        // drew something.
        BufferedImage image = new BufferedImage(300, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        Dimension size = overlayManager.getOverlays().get(0).render(graphics);
        assertTrue(size.width > 0 && size.height > 0);
        assertTrue(Arrays.stream(image.getRGB(0, 0, 300, 120, null, 0, 300)).anyMatch(pixel -> pixel != 0));
    }
}
