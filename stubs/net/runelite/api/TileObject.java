/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/**
 * A class in this stub; in RuneLite, TileObject is an interface that the client implements.
 */
public class TileObject {
    private final int id;
    private final WorldPoint location;

    public TileObject(int id, WorldPoint location) {
        this.id = id;
        this.location = location;
    }

    public int getId() {
        return id;
    }

    /** The stand-in world has no object that changes its id. */
    public int getActualId() {
        return id;
    }

    public WorldPoint getWorldLocation() {
        return location;
    }

    public int distanceTo(WorldPoint point) {
        return location.distanceTo(point);
    }

    public void interact(String action) {
        GameWorld.send("object " + id + ": interact " + action);
    }
}
