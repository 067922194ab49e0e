/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;

public class Reachable {
    /** The stand-in world has no walls. */
    public static boolean isInteractable(TileObject object) {
        return true;
    }
}
