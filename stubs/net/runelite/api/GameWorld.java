/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

/**
 * The game's state that the client's API reads, set by the example and the tests, and the list of what the
 * plug-in sent to the game. What is sent is not carried out: no game rules, no movement.
 */
public final class GameWorld {
    public static Player player;
    public static final List<Item> inventory = new ArrayList<>();
    public static final List<TileObject> objects = new ArrayList<>();
    public static final Map<WidgetInfo, Widget> widgets = new EnumMap<>(WidgetInfo.class);
    public static final Map<Integer, Integer> prices = new HashMap<>();
    public static final List<String> sent = new ArrayList<>();

    static {
        clear();
    }

    private GameWorld() {
    }

    public static void clear() {
        player = new Player(new WorldPoint(0, 0, 0));
        inventory.clear();
        objects.clear();
        widgets.clear();
        prices.clear();
        sent.clear();
    }

    public static void send(String action) {
        System.out.println("sent to the game: " + action);
        sent.add(action);
    }
}
