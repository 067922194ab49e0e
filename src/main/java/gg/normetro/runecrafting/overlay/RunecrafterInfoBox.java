/*
 * Draws a bottom-left overlay panel for the runecrafting plugin with a title, elapsed runtime,
 * current task, crafted count with its hourly rate, and earned value with its hourly rate. The
 * constructor captures the plugin, its task manager and the essence tracker. Each call to render
 * reads the plugin's start time, count and totalValue. Labels come from a static string table,
 * which the static initializer builds after the int table using three helpers that turn Base64
 * text into strings.
 */
package gg.normetro.runecrafting.overlay;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import app.mining.BloodEssenceTracker;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.runecrafting.SquireZeahRunecrafter;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

@Singleton
public class RunecrafterInfoBox extends OverlayPanel {
  private static String[] stringConstants;
  private final BloodEssenceTracker stateHolder;
  private final SquireZeahRunecrafter runecrafter;
  private final TaskManager taskManager;
  private static int[] intConstants;
  @Inject
  public RunecrafterInfoBox(final SquireZeahRunecrafter runecrafter, final BloodEssenceTracker stateHolder) {
    this.runecrafter = runecrafter;
    // The task manager is read once here, so the plugin must already provide it when this box is
    // constructed.
    this.taskManager = runecrafter.getManager();
    this.stateHolder = stateHolder;
    this.setPosition(OverlayPosition.BOTTOM_LEFT);
  }
  @Override
  public Dimension render(final Graphics2D graphics) {
    // Returning null skips drawing for this frame while the plugin's paint is turned off.
    if (runecrafter.isPaintDisabled()) {
      return null;
    }
    // Index 0 is 10, which gives a 10-pixel border on every side.
    this.panelComponent.setBorder(
        new Rectangle(intConstants[0], intConstants[0], intConstants[0], intConstants[0]));
    final String title = stringConstants[intConstants[1]];
    this.panelComponent
        .getChildren()
        .add(TitleComponent.builder()
            .color(ColorScheme.BRAND_ORANGE)
            .text(title)
            .build());
    // The width is 193 + 20 = 213, and the height comes from index 1, which is 0.
    this.panelComponent.setPreferredSize(new Dimension(
        intConstants[2] + intConstants[3],
        intConstants[1]));
    // Runtime is measured from the plugin's start instant up to now, so getStarted must be set
    // before the first render.
    final Duration duration = Duration.between(this.runecrafter.getStarted(), Instant.now());
    this.panelComponent
        .getChildren()
        .add(LineComponent.builder()
            .left(stringConstants[intConstants[4]])
            .right(Time.format(duration))
            .build());
    this.panelComponent
        .getChildren()
        .add(LineComponent.builder()
            .left(stringConstants[intConstants[5]])
            .right(this.taskManager
                .getCurrentTask())
            .build());
        // The count and its hourly rate from hourlyRate are joined into one right-hand string.
        this.panelComponent
            .getChildren()
            .add(LineComponent.builder()
                .left(stringConstants[intConstants[6]])
                .right(
                    this.runecrafter
                        .getCount() + ""
                        + hourlyRate(runecrafter.getCount())
                        + "")
                .build());
        // Both totalValue and its hourly rate are passed through the format patterns held in
        // string slots 5 and 6.
        this.panelComponent
            .getChildren()
            .add(LineComponent.builder()
                .left(stringConstants[intConstants[7]])
                .right(
                    String.format(
                        stringConstants[intConstants[8]],
                        this.runecrafter
                            .getTotalValue()) + ""
                        + String.format(stringConstants[intConstants[9]],
                        hourlyRate(runecrafter.getTotalValue()))
                        + "")
                .build());
        return super.render(graphics);
  }
  public long hourlyRate(int amount) {
    final Duration duration = Duration.between(this.runecrafter.getStarted(), Instant.now());
    // A zero elapsed time returns 0 instead of dividing. Otherwise the amount is scaled from
    // elapsed milliseconds to one hour; for example, 300 after 1,800,000 ms gives 300 * 3,600,000
    // / 1,800,000 = 600, truncated to an int.
    if (!duration.isZero()) {
      return (int) ((double) amount * Duration.ofHours(1L).toMillis() / duration.toMillis());
    }
    return 0L;
  }
  private static void initIntConstants() {
    intConstants = new int[12];
    intConstants[0] = 10;
    intConstants[1] = 0;
    intConstants[2] = 193;
    intConstants[3] = 20;
    intConstants[4] = 1;
    intConstants[5] = 2;
    intConstants[6] = 3;
    intConstants[7] = 4;
    intConstants[8] = 5;
    intConstants[9] = 6;
    intConstants[10] = 7;
    intConstants[11] = 8;
  }
  private static void initStringConstants() {
    // The string table has 7 slots, sized and indexed through the int table, so initIntConstants
    // must run first.
    stringConstants = new String[intConstants[10]];
    stringConstants[intConstants[1]] = decryptDes("", "");
    stringConstants[intConstants[4]] = decryptAes("", "");
    stringConstants[intConstants[5]] = decodeXor("", "");
    stringConstants[intConstants[6]] = decryptAes("", "");
    stringConstants[intConstants[7]] = decryptDes("", "");
    stringConstants[intConstants[8]] = decodeXor("", "");
    stringConstants[intConstants[9]] = decodeXor("", "");
  }
  static {
    // The order matters, because initStringConstants reads intConstants for both its size and its
    // indexes.
    initIntConstants();
    initStringConstants();
  }
  private static String decryptAes(String encrypted, String key) {
    try {
      final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("")
          .digest(key.getBytes(StandardCharsets.UTF_8)), "");
      final Cipher cipher = Cipher.getInstance("");
      // Index 5 is 2, which is the value of Cipher.DECRYPT_MODE, so the cipher decrypts.
      cipher.init(intConstants[5], secretKey);
      return new String(
          cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8);
    } catch (Exception e) {
      // Any failure is printed and returns null, which leaves the matching label slot null.
      e.printStackTrace();
      return null;
    }
  }
  private static String decodeXor(String text, String key) {
    text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    final StringBuilder builder = new StringBuilder();
    final char[] keyChars = key.toCharArray();
    int index = 0;
    final char[] textChars;
    // Each decoded character is XORed with the key character at index modulo key length, so the
    // key repeats. With a 3-character key, for example, the fourth character uses the first key
    // character again.
    int length = ((textChars = text.toCharArray()).length);
    int j = 0;
    while (j < length) {
      final char c = textChars[j];
      builder.append((char) (c ^ keyChars[(index) % keyChars.length]));
      index++;
      j++;
    }
    return String.valueOf(builder);
  }
  private static String decryptDes(String encrypted, String key) {
    try {
      final SecretKeySpec secretKey = new SecretKeySpec(
          Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[11]),
          "DES");
      final Cipher cipher = Cipher.getInstance("DES");
      // This uses the same decrypt mode as the AES helper, index 5 holding 2.
      cipher.init(intConstants[5], secretKey);
      return new String(
          cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8);
    } catch (Exception e) {
      // As in the AES helper, a failure is printed and returns null for that slot.
      e.printStackTrace();
      return null;
    }
  }
}
