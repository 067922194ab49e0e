/*
 * Performs one step of working essence at an altar. When the runecrafter is active and a full
 * inventory holds item intConstants[2], it interacts with the nearest object of id intConstants[4]
 * that lies within five tiles; otherwise it walks toward a fixed point. The distance limit and the
 * walk point are read from the static int table, so the static block must fill it before assigning
 * them. run returns false when it skips and true once it has interacted or tried to walk.
 */
package app.mining;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.runecrafting.SquireZeahRunecrafter;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

/**
 * Task responsible for creating dark essence at the nearby altar.
 */
@TaskDesc(name = "Creating Dark Essence")
public class CreateDarkEssenceTask extends Task {
    /**
     * Maximum tile distance between player and altar that findNearbyAltar accepts; set to 5 in the
     * static block.
     */
    private static final int distanceLimit;
    /**
     * Fixed target (1718, 3882) on plane 0, used only when no altar lies within distanceLimit.
     */
    private static final WorldPoint altarWalkPoint;
    private static String[] stringConstants;
    private final SquireZeahRunecrafter runecrafter;
    private static int[] intConstants;

    static {
        initIntConstants();
        initStringConstants();

        // initIntConstants has already run, so index 3 holds 5 here.
        distanceLimit = intConstants[3];
        altarWalkPoint = new WorldPoint(intConstants[5], intConstants[6], intConstants[0]);
    }

    @Inject
    public CreateDarkEssenceTask(SquireZeahRunecrafter runecrafter) {
        this.runecrafter = runecrafter;
    }

    @Override
    public boolean run() {

        if (!runecrafter.isActive() || !hasFullInventoryOfEssence()) {
            // intConstants[0] is 0, so this returns false.
            return intConstants[0] != 0;
        }
        interactWithAltar();
        // Returns true even when walkToAltar made no move because Movement.shouldWalk was false.
        return intConstants[1] != 0;
    }

    /**
     * Interact with the nearby altar, or walk towards it if none is found.
     */

    private void interactWithAltar() {
        TileObject altar = findNearbyAltar();

        if (isNotNull(altar)) {
            // Uses the single action string at index 0 of stringConstants.
            altar.interact(stringConstants[intConstants[0]]);
        } else {
            walkToAltar();
        }
    }

    /**
     * Find an altar within distance limit.
     */
    private TileObject findNearbyAltar() {
        return TileObjects.getNearest(obj -> {
            // Both tests must pass: an altar 5 tiles away is accepted and one 6 tiles away is not.
            // The caller treats a null result as no altar found.
            return isLessOrEqual(obj.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation()), distanceLimit) &&
                    intsEqual(obj.getId(), intConstants[4]);
        });
    }

    /**
     * Walk to the altar area when walking is needed.
     */
    private void walkToAltar() {
        // Walks only when Movement.shouldWalk allows it; otherwise this run issues no action.
        if (Movement.shouldWalk()) {
            Movement.walkTo(altarWalkPoint);
        }
    }

    /**
     * Check if the inventory is full and contains the essence item.
     */
    private boolean hasFullInventoryOfEssence() {
        // Both must hold: a single free slot, or no item intConstants[2], makes run skip.
        return Inventory.isFull() && Inventory.contains(intConstants[2]);
    }

    private static void initIntConstants() {
    	// Seven entries: the flags 0 and 1, an item id, the distance 5, an object id and the walk
    	// point's x and y.
    	intConstants = new int[7];
    	intConstants[0] = 0;
    	intConstants[1] = 1;
    	intConstants[2] = 13445;
    	intConstants[3] = 5;
    	intConstants[4] = 27979;
    	intConstants[5] = 1718;
    	intConstants[6] = 3882;
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

	private static boolean isLessOrEqual(int a, int b) {
		return a <= b;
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

			// The modulo wraps the key: with a 2-char key, positions 0, 1, 2 and 3 use key chars
			// 0, 1, 0 and 1.
			stringBuilder.append((char) (c ^ keyChars[keyCharsPos % keyChars.length]));

			keyCharsPos++;
		}

		return String.valueOf(stringBuilder);
	}
}
