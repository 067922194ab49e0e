/*
 * Keeps a shared count read from a dialog and switches the shared runecrafter's running flag.
 * processState makes one of three moves per call. With no tracked item in the inventory, it stops
 * the runecrafter and zeroes the count. With the dialog widget open, it parses the widget text
 * into the count. Otherwise, it invokes an action on the first tracked item. getRemainingCapacity
 * is worked out separately from inventory contents, and the block-breaking task compares it with
 * the count.
 */
package app.mining;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.runecrafting.SquireZeahRunecrafter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;

@Singleton
public class BloodEssenceTracker {
	private final SquireZeahRunecrafter runecrafter;
	/**
	 * Holds the last parsed value. It is 0 after a reset, or UNKNOWN_COUNT (-5) when the dialog
	 * text was null or not numeric.
	 */
	private int essenceCount;

    public int getEssenceCount() {
        return essenceCount;
    }

    @Inject
    public BloodEssenceTracker(final SquireZeahRunecrafter runecrafter) {
        this.runecrafter = runecrafter;
    }

    private static final int ESSENCE_LIMIT = 4;
    private static final int MAX_COUNT = 108;
    private static final int UNKNOWN_COUNT = -5;

    public void setEssenceCount(int count) {
        this.essenceCount = count;
    }

    private int parseCount(String text) {
        // Takes the text before the first match of stringConstants[1], then the piece after the
        // first match of stringConstants[2], and parses that piece. String.split treats both of
        // them as regular expressions.
        String countStr = text.split(stringConstants[1])[0]
            .split(stringConstants[2])[1];
        return Integer.parseInt(countStr);
    }

    public int getRemainingCapacity() {
        // Each of the four checks in countEssenceItems that matches subtracts ESSENCE_LIMIT, so
        // the result runs from 108 down to 92. For example, two matching checks give 108 - 8 =
        // 100.
        return MAX_COUNT - countEssenceItems();
    }

    public void processState() {
        if (!Inventory.contains(intConstants[2])) {
            resetState();
        } else if (isDialogOpen()) {
            String dialogText = Widgets.get(WidgetInfo.DIALOG_SPRITE_TEXT).getText();
            updateFromDialog(dialogText);
        } else {
            interactFirstEssence();
        }
    }

    public void updateFromDialog(String dialogText) {
        // A null text and a non-numeric piece both set UNKNOWN_COUNT and leave the running flag as
        // it was. Only a successful parse sets running to true.
        if (isNull(dialogText)) {
            setEssenceCount(UNKNOWN_COUNT);
            return;
        }

        try {
            setEssenceCount(parseCount(dialogText));
            runecrafter.setRunning(true);
        } catch (NumberFormatException e) {
            setEssenceCount(UNKNOWN_COUNT);
        }
    }

    private void resetState() {
        runecrafter.setRunning(false);
        setEssenceCount(0);
    }

    /**
     * Adds ESSENCE_LIMIT once for each check that finds a match, not once for each item, so
     * several stacks under one ID still add only 4.
     */
    private int countEssenceItems() {
        int count = 0;
        if (Inventory.contains(intConstants[6])) count += ESSENCE_LIMIT;
        // This check matches by a substring of the item name rather than by ID.
        if (Inventory.contains(item -> item.getName().contains(stringConstants[3]))) count += ESSENCE_LIMIT;
        if (Inventory.contains(intConstants[7])) count += ESSENCE_LIMIT;
        if (Inventory.contains(intConstants[8])) count += ESSENCE_LIMIT;
        return count;
    }

    private boolean isDialogOpen() {
        return isNotNull(Widgets.get(WidgetInfo.DIALOG_SPRITE_TEXT));
    }

    private void interactFirstEssence() {
        Inventory.getFirst(intConstants[2]).interact(stringConstants[0]);
    }

    private static int[] intConstants;

    private static String[] stringConstants;

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static String decodeXor(String encodedString, String key) {
        encodedString = new String(
            Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)),
            StandardCharsets.UTF_8
        );

        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;

        for (char currentChar : encodedString.toCharArray()) {
            // After Base64 decoding as UTF-8, each char is XORed with the key char at the same
            // position modulo the key length, so the key repeats over longer input.
            decoded.append((char)(currentChar ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(decoded);
    }

    private static String decryptDes(String encryptedData, String secretKey) {
        try {
            byte[] keyBytes = Arrays.copyOf(
                MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)),
                intConstants[11]
            );

            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE. intConstants[11], which is 8, cuts the digest down to
            // the DES key length.
            cipher.init(intConstants[4], secretKeySpec);

            return new String(
                cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))),
                StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[10]];
		stringConstants[intConstants[1]] = decodeXor("", "");
		stringConstants[intConstants[0]] = decryptDes("", "");
		stringConstants[intConstants[4]] = decodeXor("", "");
		stringConstants[intConstants[9]] = decryptDes("", "");
    }

    private static void initIntConstants() {
        intConstants = new int[12];
		intConstants[0] = 1;
		intConstants[1] = (0x8B ^ 0x9A) & ~(0xA1 ^ 0xB0);
		intConstants[2] = -(~0x2C84 & 0x6CDE) & (~0xA0 & 0x5FFB);
		intConstants[3] = -(0xB1 ^ 0xBC ^ (0x85 ^ 0x8D));
		intConstants[4] = 2;
		intConstants[5] = 0x99 ^ 0x8D ^ (0x24 ^ 0x5C);
		intConstants[6] = ~0x254A & 0x277F;
		intConstants[7] = -(~0xD15 & 0x1DF7) & (~0x8 & 0x77FF);
		intConstants[8] = -(~0x4200 & 0x4A88) & (~0x1040 & 0x7FDF);
		intConstants[9] = 3;
		intConstants[10] = 4;
		intConstants[11] = 8;
	}

	static {
		// The int table has to exist before the string setup, which sizes its array and picks its
		// indices and cipher mode from that table.
		initIntConstants();
		initStringConstants();
	}
}
