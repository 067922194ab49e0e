/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.api;

public class Item {
    private final int id;
    private final String name;

    public Item(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void interact(String action) {
        GameWorld.send("item " + id + ": interact " + action);
    }

    public void useOn(Item other) {
        GameWorld.send("item " + id + ": use on item " + other.getId());
    }
}
