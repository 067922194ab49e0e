/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.client.ui;

import java.awt.Color;

public class ColorScheme {
    /**
     * Color.ORANGE in this stub, a different shade from RuneLite's brand orange.
     */
    public static final Color BRAND_ORANGE = Color.ORANGE;
}
