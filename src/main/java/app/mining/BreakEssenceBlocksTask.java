/*
 * Uses a batch of items on a tool while the shared runecrafter is running and the tracker's count
 * is below its remaining capacity. It returns false without acting when running is off, when the
 * count has reached capacity, or when no matching items are held. Otherwise it uses up to eight of
 * them and returns true.
 */
package app.mining;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.runecrafting.SquireZeahRunecrafter;

import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Breaking Essence Blocks")
public class BreakEssenceBlocksTask extends Task {
	private final BloodEssenceTracker tracker;
	private final SquireZeahRunecrafter runecrafter;
    private static final int BATCH_SIZE = 8;

    @Inject
    public BreakEssenceBlocksTask(BloodEssenceTracker bloodEssenceTracker, SquireZeahRunecrafter runecrafter) {
        this.tracker = bloodEssenceTracker;
        this.runecrafter = runecrafter;
    }

    @Override
    public boolean run() {
        boolean shouldExit = !runecrafter.isRunning();

        if (!shouldExit) {
            shouldExit = hasEnoughEssence();
        }

        if (shouldExit) {
            return intConstants[0] != 0;
        }

        List<Item> essenceItems = getEssenceItems();

        if (essenceItems.isEmpty()) {
            return intConstants[0] != 0;
        }

        useEssenceOnChisel(essenceItems);
        return intConstants[1] != 0;
    }

    private boolean hasEnoughEssence() {
        int currentCount = tracker.getEssenceCount();
        int remaining = tracker.getRemainingCapacity();
        // A count of 95 against a capacity of 100 keeps the task working, while 100 stops it.
        // UNKNOWN_COUNT (-5) is always below the 92 to 108 range, so it never stops the task.
        return isGreaterOrEqual(currentCount, remaining);
    }

    private List<Item> getEssenceItems() {
        return Inventory.getAll(intConstants[2]);
    }

    private void useEssenceOnChisel(List<Item> essences) {
        // Caps the batch at BATCH_SIZE. With 3 items held, maxUses is 3, so indices 0 to 2 are
        // used.
        int maxUses = Math.min(BATCH_SIZE, essences.size());

        for (int i = intConstants[0]; i < maxUses; i++) {
            Item essence = essences.get(i);
            // The tool is looked up again on each pass, and the result of getFirst goes straight
            // to useOn.
            essence.useOn(Inventory.getFirst(intConstants[4]));
        }
    }

	private static int[] intConstants;

	private static boolean isGreaterOrEqual(int value, int other) {
		return value >= other;
	}

	private static void initIntConstants() {
		intConstants = new int[5];
		intConstants[0] = 0;
		intConstants[1] = 1;
		intConstants[2] = -(~0x5411 & 0x5D3B) & (~0x4250 & 0x7FFF);
		intConstants[3] = 8;
		intConstants[4] = 1755;
	}

	static {
		initIntConstants();
	}
}
