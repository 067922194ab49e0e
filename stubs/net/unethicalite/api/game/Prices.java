/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.unethicalite.api.game;

import net.runelite.api.GameWorld;

public class Prices {
    /** The price that the stand-in world was given for the item, else 0. */
    public static int getItemPrice(int itemId) {
        return GameWorld.prices.getOrDefault(itemId, 0);
    }
}
