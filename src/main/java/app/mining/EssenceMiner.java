package app.mining;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.runecrafting.SquireZeahRunecrafter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(name = "Mining Essence Blocks")
public class EssenceMiner extends Task {
    private final BloodEssenceTracker context;
    private static final WorldPoint mineSpot;
    private static final WorldPoint rockSpot;
    private static final WorldArea altarArea;
    private static final WorldArea approachArea;
    private final SquireZeahRunecrafter runecrafter;
    private static String[] actionNames;
    private static int[] constants;

    @Inject
    public EssenceMiner(BloodEssenceTracker context, SquireZeahRunecrafter runecrafter) {
        this.context = context;
        this.runecrafter = runecrafter;
    }

    public boolean run() {
        if (shouldSkipMining()) {
            return isNonZero(constants[0]);
        }
        mineNearest();
        return isNonZero(constants[1]);
    }

    private static String decryptAes(String encrypted, String password) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(password.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[19], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean shouldSkipMining() {
        return isNonZero(
                !isRunecrafterIdle()
                        && !hasRequiredItems()
                        && !inventoryFull()
                        && !isFullOfEssence() ? constants[0] : constants[1]);
    }

    private void mineNearest() {
        TileObject obj = findReachableObject();
        if (isNotNull(obj)) {
            mineObject(obj);
        } else {
            moveToMine();
        }
    }

    private TileObject findReachableObject() {
        TileObject nearest = TileObjects.getNearest(x -> {
            return isIntEqual(x.getActualId(), constants[7]) && isAtMost(x.distanceTo(Players.getLocal().getWorldLocation()), constants[8]) ? isNonZero(constants[1]) : isNonZero(constants[0]);
        });

        return isNotNull(nearest) && Reachable.isInteractable(nearest) ? nearest : null;
    }

    private void moveToMine() {
        if (isFarFromMineSpot() && approachArea.contains(Players.getLocal())) {
            useRocksShortcut();
        } else {
            Movement.walkTo(mineSpot);
        }
    }

    private void useRocksShortcut() {
        TileObject nearby = TileObjects.getNearest(new int[]{constants[6]});
        if (isNotNull(nearby)) {
            nearby.interact(actionNames[constants[1]]);
        } else {
            Movement.walkTo(rockSpot);
        }
    }

    private boolean isRunecrafterIdle() {
        return !runecrafter.isRunning() ? isNonZero(constants[1]) : isNonZero(constants[0]);
    }

    private boolean hasRequiredItems() {
        if (altarArea.contains(Players.getLocal())) {
            if (!Inventory.contains(new int[]{constants[2]}) && !Inventory.contains(new int[]{constants[3]})) {
                return isNonZero(constants[0]);
            }
            return isNonZero(constants[1]);
        }
        return isNonZero(constants[0]);
    }

    private boolean inventoryFull() {
        return Inventory.isFull();
    }

    private boolean isFullOfEssence() {
        return isIntEqual(context.getEssenceCount(), context.getRemainingCapacity())
                && Inventory.isFull() ? isNonZero(constants[1]) : isNonZero(constants[0]);
    }

    private boolean isFarFromMineSpot() {
        return isIntGreater(mineSpot.distanceTo(Players.getLocal().getWorldLocation()), constants[5]) ? isNonZero(constants[1]) : isNonZero(constants[0]);
    }

    private void mineObject(TileObject obj) {
        // Only start a new interaction while the player is not animating
        if (isIntEqual(Players.getLocal().getAnimation(), constants[4])) {
            obj.interact(actionNames[constants[0]]);
        }
    }

    private static String decodeXor(String text, String keyText) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] key = keyText.toCharArray();
        int j = 0;
        char[] chars = text.toCharArray();
        int length = chars.length;

        for (int i = 0; isIntLessThan(i, length); ++i) {
            char c = chars[i];
            sb.append((char) (c ^ key[j % key.length]));
            ++j;
        }

        return String.valueOf(sb);
    }

    private static boolean isIntLessThan(int val, int constraint) {
        return val < constraint;
    }

    private static boolean isIntGreater(int val, int constraint) {
        return val > constraint;
    }

    private static boolean isIntEqual(int val, int constraint) {
        return val == constraint;
    }

    private static boolean isNotNull(Object val) {
        return val != null;
    }

    private static boolean isNonZero(int val) {
        return val != 0;
    }

    private static boolean isAtMost(int val, int constraint) {
        return val <= constraint;
    }

    private static void initActionNames() {
        actionNames = new String[constants[19]];
        actionNames[constants[0]] = decodeXor("", "");
        actionNames[constants[1]] = decryptAes("", "");
    }

    private static void initConstants() {
        constants = new int[20];
        constants[0] = 0x0;
        constants[1] = 0x1;
        constants[2] = 0x1f02;
        constants[3] = 0x3486;
        constants[4] = 0xffffffff;
        constants[5] = 0x14;
        constants[6] = 0x87b5;
        constants[7] = 0x230f;
        constants[8] = 0xa;
        constants[9] = 0x6e1;
        constants[10] = 0xf0c;
        constants[11] = 0xf23;
        constants[12] = 0x6ae;
        constants[13] = 0xeed;
        constants[14] = 0x12;
        constants[15] = 0x11;
        constants[16] = 0x6ac;
        constants[17] = 0xf1f;
        constants[18] = 0x37;
        constants[19] = 0x2;
    }

    static {
        initConstants();
        initActionNames();
        mineSpot = new WorldPoint(constants[9], constants[10], constants[0]);
        rockSpot = new WorldPoint(constants[9], constants[11], constants[0]);
        altarArea = new WorldArea(constants[12], constants[13], constants[14], constants[15], constants[0]);
        approachArea = new WorldArea(constants[16], constants[17], constants[18], constants[15], constants[0]);
    }
}
