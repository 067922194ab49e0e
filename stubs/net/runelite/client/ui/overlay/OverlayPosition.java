/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    /**
     * Only one value in this stub; RuneLite's OverlayPosition has several more.
     */
    BOTTOM_LEFT
}
