/*
 * Runs one step that activates an inventory item. It returns false without acting when the
 * inventory is full, when a second item is already held, or when the item to activate is missing.
 * Otherwise it invokes a menu action on the first matching item and returns true. The item IDs and
 * the action text come from static tables that are filled once when the class loads.
 */
package app.mining;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Activating Blood Essence")
public class ActivateBloodEssenceTask extends Task {
    @Override
    public boolean run() {
        boolean shouldExit = Inventory.isFull();

        if (!shouldExit) {
            shouldExit = Inventory.contains(intConstants[2]);
        }

        if (!shouldExit) {
            shouldExit = !Inventory.contains(intConstants[3]);
        }

        if (shouldExit) {
            // intConstants[0] is 0, so every exit path returns false; the action path returns true
            // because intConstants[1] is 1.
            return intConstants[0] != 0;
        }

        Inventory.getFirst(intConstants[3]).interact(stringConstants[0]);
        return intConstants[1] != 0;
    }

	private static String[] stringConstants;

	private static int[] intConstants;

	private static String decryptDes(String encryptedData, String secretKey) {
		try {
			byte[] keyBytes = Arrays.copyOf(
					MessageDigest.getInstance("")
							.digest(secretKey.getBytes(StandardCharsets.UTF_8)),
					intConstants[4]);
			SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// Mode 2 in intConstants[5] is Cipher.DECRYPT_MODE, and the digest is cut to 8 bytes,
			// which is the DES key length.
			cipher.init(intConstants[5], secretKeySpec);
			return new String(
					cipher.doFinal(Base64.getDecoder()
							.decode(encryptedData.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void initStringConstants() {
		stringConstants = new String[" ".length()];
		stringConstants[intConstants[0]] = decryptDes("", "");
	}

	private static void initIntConstants() {
		intConstants = new int[6];
		intConstants[0] = 0;
		intConstants[1] = 1;
		intConstants[2] = -(~0x4368 & 0x5BEA) & (~0x4 & 0x7F9D);
		intConstants[3] = ~0x1048 & 0x775E;
		intConstants[4] = 8;
		intConstants[5] = 2;
	}

	static {
		// The int table must be filled first, because the string setup indexes it and the
		// decryption reads its key length and cipher mode from it.
		initIntConstants();
		initStringConstants();
	}
}
