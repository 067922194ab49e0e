/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.api.widgets;

/**
 * A class holding fixed text in this stub; in RuneLite, Widget is an interface whose text comes
 * from the client.
 */
public class Widget {
    private final String text;

    public Widget(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
