/*
 * Performs one step of crafting at an altar. Each run call checks that the runecrafter is active
 * and that the inventory or the player's location allows crafting, then either interacts with the
 * nearest reachable altar object or walks to a fixed point beside it. The altar area, the walk
 * point, the item ids and the object id all come from a static int table, so that table must be
 * filled before the geometry fields are built. run returns false when it skips and true after
 * acting.
 */
package app.mining;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.runecrafting.SquireZeahRunecrafter;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Crafting Blood Runes")
public class CraftBloodRunesTask extends Task {
    /* Configuration constants */
    private static final WorldArea altarArea;
    private static final WorldPoint altarPoint;
    /**
     * Filled by initIntConstants. Index 0 serves as both the plane and the false flag, index 1 as
     * the true flag, and indices 2 to 5 hold the item and object ids the predicates check.
     */
    private static int[] intConstants;

    /* Dependencies */
    private final BloodEssenceTracker state;
    private static String[] stringConstants;
    private final SquireZeahRunecrafter runecrafter;

    // Static block initializing the constant tables
    static {
        // This must run first, because initStringConstants sizes its array from intConstants[1]
        // and the area and point below read from the table.
        initIntConstants();
        initStringConstants();

        // WorldArea(x, y, width, height, plane) gives an 18 by 17 tile box on plane 0 spanning x
        // 1710–1727 and y 3821–3837.
        altarArea = new WorldArea(intConstants[6], intConstants[7], intConstants[8], intConstants[9], intConstants[0]);
        // (1719, 3828) lies inside altarArea, so walking here ends within the area that
        // canCraftBloodRunes tests.
        altarPoint = new WorldPoint(intConstants[10], intConstants[11], intConstants[0]);
    }

    @Inject
    public CraftBloodRunesTask(BloodEssenceTracker state, SquireZeahRunecrafter runecrafter) {
        this.state = state;
        this.runecrafter = runecrafter;
    }

    @Override
    public boolean run() {
        if (!runecrafter.isActive() || !shouldCraft()) {
            // intConstants[0] is 0, so this returns false.
            return intConstants[0] != 0;
        }

        // Null when no object with the altar id exists or it cannot be interacted with from here;
        // the walk then brings the player closer for a later run.
        TileObject altar = findReachableAltar();
        if (isNotNull(altar)) {
            interactWithObject(altar);
        } else {
            walkToAltar();
        }

        return intConstants[1] != 0;
    }

    /**
     * Determines if this task should act: either ready to craft or able to craft at the altar
     */
    private boolean shouldCraft() {
        // Either condition is enough; only canCraftBloodRunes checks the player's location.
        return isReadyToCraft() || canCraftBloodRunes();
    }

    /**
     * Checks if we are at the altar without dark essence blocks but with fragments in the inventory
     */
    private boolean canCraftBloodRunes() {
        // All three must hold: the player's tile is inside altarArea, item intConstants[3] is
        // absent and item intConstants[4] is present.
        return altarArea.contains(Players.getLocal()) &&
                !Inventory.contains(intConstants[3]) &&
                Inventory.contains(intConstants[4]);
    }

    /**
     * Checks if the inventory is full, lacks dense essence blocks and the tracker counts match
     */
    private boolean isReadyToCraft() {
        // Ready only when item intConstants[2] is gone, the tracker's remaining capacity equals
        // its essence count and no inventory slot is free.
        return !Inventory.contains(intConstants[2]) &&
                intsEqual(state.getRemainingCapacity(), state.getEssenceCount()) &&
                Inventory.isFull();
    }

    /**
     * Finds a reachable altar object
     */
    private TileObject findReachableAltar() {
        TileObject altar = TileObjects.getNearest(intConstants[5]);
        // Returns the nearest altar only when Reachable.isInteractable accepts it, so a distant or
        // blocked altar makes run walk instead.
        return isNotNull(altar) && Reachable.isInteractable(altar) ? altar : null;
    }

    private void interactWithObject(TileObject object) {
        // Uses the single action string, since intConstants[0] is 0.
        object.interact(stringConstants[intConstants[0]]);
    }

    private void walkToAltar() {
        Movement.walkTo(altarPoint);
    }

    private static void initIntConstants() {
    	intConstants = new int[12];
    	intConstants[0] = 0;
    	intConstants[1] = 1;
    	intConstants[2] = 13445;
    	intConstants[3] = 13446;
    	intConstants[4] = 7938;
    	intConstants[5] = 27978;
    	intConstants[6] = 1710;
    	intConstants[7] = 3821;
    	intConstants[8] = 18;
    	intConstants[9] = 17;
    	intConstants[10] = 1719;
    	intConstants[11] = 3828;
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

	private static boolean intsEqual(int a, int b) {
		return a == b;
	}

	private static boolean isNotNull(Object a) {
		return a != null;
	}

	private static void initStringConstants() {
    	// intConstants[1] is 1, so the array holds one action string.
    	stringConstants = new String[intConstants[1]];
    	stringConstants[0] = decodeString("", "");
	}

	/**
	 * Base64-decodes input into UTF-8 text, then XORs each char with the key char at the same
	 * position, reusing the key cyclically.
	 */
	private static String decodeString(String input, String key) {
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder stringBuilder = new StringBuilder();

		char[] keyChars = key.toCharArray();
		int keyCharsPos = intConstants[0];

		char[] chars = input.toCharArray();
		final int length = chars.length;
		for (int index = intConstants[0]; isLessThan(index, length); index++) {
			char c = chars[index];

			// The modulo wraps the key: with a 3-char key, positions 0, 1, 2 and 3 use key chars
			// 0, 1, 2 and 0.
			stringBuilder.append((char) (c ^ keyChars[keyCharsPos % keyChars.length]));

			keyCharsPos++;
		}

		return String.valueOf(stringBuilder);
	}
}
