/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.GameWorld;
import net.runelite.api.TileObject;

/** The objects of the stand-in world. */
public class TileObjects {
    /** The matching object nearest to the local player, or null. */
    public static TileObject getNearest(Predicate<TileObject> filter) {
        return GameWorld.objects.stream()
                .filter(filter)
                .min(Comparator.comparingInt(object -> object.distanceTo(Players.getLocal().getWorldLocation())))
                .orElse(null);
    }

    public static TileObject getNearest(int... ids) {
        return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
    }
}
