/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.api.events;

/** Posted by the client every game tick. */
public class GameTick {
}
