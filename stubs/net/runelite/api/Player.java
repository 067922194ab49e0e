/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/**
 * A class with a fixed location in this stub; in RuneLite, Player is an interface backed by the
 * client.
 */
public class Player {
    private final WorldPoint location;

    public Player(WorldPoint location) {
        this.location = location;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    /** -1: idle; the stand-in player never animates, as nothing that is sent is carried out. */
    public int getAnimation() {
        return -1;
    }
}
