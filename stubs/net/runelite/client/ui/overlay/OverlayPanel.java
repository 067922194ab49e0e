/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.PanelComponent;

/** An overlay whose render() fills panelComponent; the panel draws it and starts empty for the next frame. */
public abstract class OverlayPanel {
    protected final PanelComponent panelComponent = new PanelComponent();
    /**
     * Stored but never read in this stub, unlike RuneLite, where the position decides where the
     * overlay is placed.
     */
    private OverlayPosition position;

    public void setPosition(OverlayPosition position) {
        this.position = position;
    }

    public Dimension render(Graphics2D graphics) {
        Dimension size = panelComponent.render(graphics);
        panelComponent.getChildren().clear();
        return size;
    }
}
