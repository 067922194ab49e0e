/* Stand-in for the game client, written from this repo's calls: not the real client. */
package net.unethicalite.api.events;

import lombok.Value;

/** Posted by the client when an item is added to or removed from the inventory. */
@Value
public class InventoryChanged {
    ChangeType changeType;
    int itemId;
    int amount;

    public enum ChangeType {
        ITEM_ADDED,
        ITEM_REMOVED
    }
}
