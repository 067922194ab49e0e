/* Stand-in for the game client, written from this repo's calls: not the real client. It plays the client's part. */
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.runecrafting.SquireZeahRunecrafter;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.runelite.api.GameWorld;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.InventoryChanged;

/** Loads the plug-in into a small stand-in world beside the dark altar, runs a few ticks, draws it and stops it. */
public class ExampleClient {
    public static void main(String[] args) throws IOException {
        GameWorld.player = new Player(new WorldPoint(1718, 3882, 0));
        GameWorld.objects.add(new TileObject(27979, new WorldPoint(1716, 3884, 0)));
        for (int i = 0; i < 28; i++) {
            GameWorld.inventory.add(new Item(13445, "Dense essence block"));
        }
        GameWorld.prices.put(565, 300);

        SquireZeahRunecrafter plugin = new SquireZeahRunecrafter();
        Injector injector = Guice.createInjector(binder -> binder.bind(SquireZeahRunecrafter.class).toInstance(plugin));
        EventBus eventBus = injector.getInstance(EventBus.class);
        eventBus.register(plugin);
        plugin.startUp();

        for (int tick = 1; tick <= 3; tick++) {
            int before = GameWorld.sent.size();
            // RuneLite's client posts a GameTick on its own at every game tick, about every 0.6
            // seconds; here the three ticks are posted by hand, back to back, with no time passing
            // between them.
            eventBus.post(new GameTick());
            System.out.println("tick " + tick + ": current task " + plugin.getManager().getCurrentTask()
                    + ", sent " + GameWorld.sent.subList(before, GameWorld.sent.size()));
        }

        eventBus.post(new InventoryChanged(InventoryChanged.ChangeType.ITEM_ADDED, 565, 28));
        System.out.println("blood runes made: " + plugin.getCount() + ", total value: " + plugin.getTotalValue());

        OverlayManager overlayManager = injector.getInstance(OverlayManager.class);
        BufferedImage image = new BufferedImage(300, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        overlayManager.getOverlays().forEach(overlay -> overlay.render(graphics));
        graphics.dispose();
        File png = new File("target/info-box.png");
        png.getParentFile().mkdirs();
        ImageIO.write(image, "png", png);
        System.out.println("info box drawn to " + png.getPath());

        plugin.shutDown();
        System.out.println("overlays after the stop: " + overlayManager.getOverlays().size());
    }
}
