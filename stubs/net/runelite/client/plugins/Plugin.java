/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.runelite.client.plugins;

/** A plug-in: the client calls startUp() when it is switched on and shutDown() when it is switched off. */
public abstract class Plugin {
    public void startUp() {
    }

    public void shutDown() {
    }
}
