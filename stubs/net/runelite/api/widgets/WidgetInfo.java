/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.api.widgets;

/**
 * Only one constant in this stub, unlike RuneLite's WidgetInfo, which lists many widgets.
 */
public enum WidgetInfo {
    DIALOG_SPRITE_TEXT
}
