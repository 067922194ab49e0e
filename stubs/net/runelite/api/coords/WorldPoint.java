/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.api.coords;

public class WorldPoint {
    private final int x;
    private final int y;
    private final int plane;

    public WorldPoint(int x, int y, int plane) {
        this.x = x;
        this.y = y;
        this.plane = plane;
    }

    /** Tiles between the two points, the larger of |dx| and |dy|; a point on another plane is out of reach. */
    public int distanceTo(WorldPoint other) {
        if (other.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    boolean isIn(int areaX, int areaY, int width, int height, int areaPlane) {
        return plane == areaPlane && x >= areaX && x < areaX + width && y >= areaY && y < areaY + height;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + plane + ")";
    }
}
