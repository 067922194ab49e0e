/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.unethicalite.api.entities;

import net.runelite.api.GameWorld;
import net.runelite.api.Player;

public class Players {
    public static Player getLocal() {
        return GameWorld.player;
    }
}
