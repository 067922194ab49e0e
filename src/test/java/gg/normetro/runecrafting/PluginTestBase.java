/*
 * Gives each test a fresh plug-in. GameWorld's static state is cleared first, and Guice binds this
 * one plug-in instance. EventBus and OverlayManager are Guice singletons, so the instances fetched
 * here are the ones the plug-in was given. The helpers then set the world's player, items and
 * objects, post events and read back what a tick sent.
 */
package gg.normetro.runecrafting;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.Guice;
import com.google.inject.Injector;

import app.mining.BloodEssenceTracker;

import net.runelite.api.GameWorld;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.InventoryChanged;

import org.junit.jupiter.api.BeforeEach;

/** Starts the plug-in in a cleared stand-in world as the client does: bound in Guice, registered, startUp(). */
public abstract class PluginTestBase {
    protected SquireZeahRunecrafter plugin;
    protected EventBus eventBus;
    protected OverlayManager overlayManager;
    protected BloodEssenceTracker tracker;

    @BeforeEach
    void startPlugin() {
        // GameWorld's fields are static and shared by every test, so without this, items, objects
        // and sent actions from an earlier test would carry over.
        GameWorld.clear();
        plugin = new SquireZeahRunecrafter();
        // toInstance makes every injection of SquireZeahRunecrafter give this same object, and
        // Guice injects its members when the injector is built; that is how SquirePlugin gets its
        // injector field.
        Injector injector = Guice.createInjector(binder -> binder.bind(SquireZeahRunecrafter.class).toInstance(plugin));
        eventBus = injector.getInstance(EventBus.class);
        overlayManager = injector.getInstance(OverlayManager.class);
        tracker = injector.getInstance(BloodEssenceTracker.class);
        // The plug-in is registered before startUp() so that its @Subscribe methods,
        // SquirePlugin.onGameTick among them, get every later event.
        eventBus.register(plugin);
        plugin.startUp();
    }

    protected void tick() {
        // sent is cleared first, so sent() and GameWorld.sent.isEmpty() see only this tick's
        // actions.
        GameWorld.sent.clear();
        eventBus.post(new GameTick());
    }

    protected void removed(int itemId) {
        // The amount is always 1.
        eventBus.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_REMOVED, itemId, 1));
    }

    protected static void stand(int x, int y) {
        GameWorld.player = new Player(new WorldPoint(x, y, 0));
    }

    protected static void carry(int itemId, int amount) {
        // One Item per unit, with no stacks, so carry(13445, 28) fills all 28 places that
        // Inventory.isFull counts.
        for (int i = 0; i < amount; i++) {
            GameWorld.inventory.add(new Item(itemId, "item " + itemId));
        }
    }

    protected static void place(int objectId, int x, int y) {
        GameWorld.objects.add(new TileObject(objectId, new WorldPoint(x, y, 0)));
    }

    /** Runs a tick that the task acts on, and returns what it sent. */
    protected String tickActing(String task) {
        tick();
        // Asserts the task name before returning, so a tick handled by the wrong task fails here,
        // not at the comparison of the action.
        assertEquals(task, plugin.getManager().getCurrentTask());
        return sent();
    }

    /** The one action sent on the last tick, without its hidden action name. */
    protected static String sent() {
        // With exactly one action, whatever follows ": interact" is cut off. With none or several,
        // the list's text is returned, so a failing assertion shows every action.
        return GameWorld.sent.size() == 1 ? GameWorld.sent.get(0).replaceAll(": interact.*", ": interact") : GameWorld.sent.toString();
    }
}
