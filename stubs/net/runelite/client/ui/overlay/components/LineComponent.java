/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.client.ui.overlay.components;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class LineComponent {
    /**
     * Only the two texts in this stub; RuneLite's LineComponent also takes colors and a font.
     */
    private final String left;
    private final String right;
}
