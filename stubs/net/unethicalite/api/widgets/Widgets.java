/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.unethicalite.api.widgets;

import net.runelite.api.GameWorld;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

public class Widgets {
    /** The open widget, or null. */
    public static Widget get(WidgetInfo info) {
        return GameWorld.widgets.get(info);
    }
}
