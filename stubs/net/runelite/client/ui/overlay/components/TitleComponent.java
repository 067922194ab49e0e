/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class TitleComponent {
    private final String text;
    private final Color color;
}
