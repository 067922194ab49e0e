/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.GameWorld;
import net.runelite.api.Item;

/** The items in the stand-in world's inventory. */
public class Inventory {
    private static final int SIZE = 28;

    public static boolean isFull() {
        return GameWorld.inventory.size() >= SIZE;
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static boolean contains(Predicate<Item> filter) {
        return GameWorld.inventory.stream().anyMatch(filter);
    }

    public static Item getFirst(int... ids) {
        List<Item> items = getAll(ids);
        return items.isEmpty() ? null : items.get(0);
    }

    public static List<Item> getAll(int... ids) {
        return GameWorld.inventory.stream()
                .filter(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()))
                .collect(Collectors.toList());
    }
}
