/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.unethicalite.api.movement;

import net.runelite.api.GameWorld;
import net.runelite.api.coords.WorldPoint;

public class Movement {
    public static void walkTo(WorldPoint destination) {
        GameWorld.send("walk to " + destination);
    }

    /** The stand-in player never walks, so it may always be sent on. */
    public static boolean shouldWalk() {
        return true;
    }
}
