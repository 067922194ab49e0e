/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/** Draws its children as lines of text: a title in its color, a line with its left text and right text. */
public class PanelComponent {
    private final List<Object> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension();

    public List<Object> getChildren() {
        return children;
    }

    public void setBorder(Rectangle border) {
        this.border = border;
    }

    public void setPreferredSize(Dimension preferredSize) {
        this.preferredSize = preferredSize;
    }

    public Dimension render(Graphics2D graphics) {
        FontMetrics metrics = graphics.getFontMetrics();
        int width = preferredSize.width;
        for (Object child : children) {
            width = Math.max(width, border.x + metrics.stringWidth(left(child) + "  " + right(child)) + border.width);
        }
        Dimension size = new Dimension(width, border.y + children.size() * metrics.getHeight() + border.height);
        // The background is a fixed dark gray here, where RuneLite's panel takes a settable
        // background color.
        graphics.setColor(new Color(30, 30, 30, 200));
        graphics.fillRect(0, 0, size.width, size.height);
        int y = border.y;
        for (Object child : children) {
            y += metrics.getHeight();
            graphics.setColor(child instanceof TitleComponent ? ((TitleComponent) child).getColor() : Color.WHITE);
            // A title is drawn at the left edge here, where RuneLite's TitleComponent centers its
            // text.
            graphics.drawString(left(child), border.x, y - metrics.getDescent());
            graphics.drawString(right(child), width - border.width - metrics.stringWidth(right(child)), y - metrics.getDescent());
        }
        return size;
    }

    private static String left(Object child) {
        String text = child instanceof TitleComponent ? ((TitleComponent) child).getText() : ((LineComponent) child).getLeft();
        return text == null ? "" : text;
    }

    private static String right(Object child) {
        String text = child instanceof LineComponent ? ((LineComponent) child).getRight() : "";
        return text == null ? "" : text;
    }
}
