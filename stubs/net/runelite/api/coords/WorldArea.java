/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.api.coords;

import net.runelite.api.Player;

public class WorldArea {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final int plane;

    public WorldArea(int x, int y, int width, int height, int plane) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.plane = plane;
    }

    public boolean contains(Player player) {
        return player.getWorldLocation().isIn(x, y, width, height, plane);
    }
}
