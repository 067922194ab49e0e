/*
 * Runs a task-driven runecrafting plugin. On start it resets the shared essence tracker and shows
 * the info overlay, and on stop it removes that overlay. tasks() hands the base class six task
 * classes. Inventory events update two kinds of state: removals of two item ids adjust the
 * tracker's essence count, and additions of a third id grow the crafted count and its coin value,
 * which the overlay reads.
 */
package gg.normetro.runecrafting;

import com.google.inject.Inject;

import app.mining.ActivateBloodEssenceTask;
import app.mining.BloodEssenceTracker;
import app.mining.BreakEssenceBlocksTask;
import app.mining.CraftBloodRunesTask;
import app.mining.CreateDarkEssenceTask;
import app.mining.EssenceMiner;
import app.mining.InitializationTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.runecrafting.overlay.RunecrafterInfoBox;

import lombok.Getter;
import lombok.Setter;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.InventoryChanged;
import net.unethicalite.api.game.Prices;

@PluginDescriptor(name = "Acme Zeah Runecrafter", enabledByDefault = false)
public class SquireZeahRunecrafter extends SquirePlugin {
  @Inject
  private RunecrafterInfoBox infoBox;
  @Setter @Getter private boolean running;
  @Inject private EventBus eventBus;
  @Getter @Setter private int count;
  @Inject
  private OverlayManager overlayManager;
  @Getter
  @Setter
  private int totalValue;
  /**
   * Holds the numeric values used below. The static initializer fills it once when the class
   * loads, so it is ready before any event handler or onStart reads it.
   */
  private static int[] intConstants;
  @Inject
  private BloodEssenceTracker state;
  static {
    initIntConstants();
  }
  @Override
  protected void onStop() {
    overlayManager.remove(infoBox);
  }
  @Subscribe
  public void onConfigChanged(ConfigChanged changed) {
  }
  @Subscribe
  public void onInventoryChanged(InventoryChanged changed) {
    // Removing the item at index 8 resets the tracker's essence count to 0. Removing the item at
    // index 9 adds 4 to the current count.
    if (changed.getChangeType().equals(InventoryChanged.ChangeType.ITEM_REMOVED)) {
      if (changed.getItemId() == intConstants[8]) {
        state.setEssenceCount(intConstants[1]);
      }
      if (changed.getItemId() == intConstants[9]) {
        state.setEssenceCount(state.getEssenceCount() + intConstants[5]);
      }
    }
    // Only added stacks of the item at index 10 count. Their amount is added to count, and amount
    // times the current item price is added to totalValue; for example, 30 items at price 400
    // raise totalValue by 12000.
    if (changed.getChangeType().equals(InventoryChanged.ChangeType.ITEM_ADDED)
        && changed.getItemId() == intConstants[10]) {
      setCount(getCount() + changed.getAmount());
      setTotalValue(getTotalValue() + Prices.getItemPrice(changed.getItemId()) * changed.getAmount());
    }
  }
  @Override
  protected void onStart() {
    // Index 1 holds 0, so running always starts false, and index 7 starts the essence count at -1
    // on every start.
    setRunning(intConstants[1] != 0);
    state.setEssenceCount(intConstants[7]);
    overlayManager.add(infoBox);
  }
  @Override
  protected Class<?>[] tasks() {
    return new Class<?>[] {
        InitializationTask.class,
        EssenceMiner.class,
        CreateDarkEssenceTask.class,
        BreakEssenceBlocksTask.class,
        CraftBloodRunesTask.class,
        ActivateBloodEssenceTask.class
    };
  }
  private static void initIntConstants() {
    intConstants = new int[11];
    intConstants[0] = 6;
    intConstants[1] = 0;
    intConstants[2] = 1;
    intConstants[3] = 2;
    intConstants[4] = 3;
    intConstants[5] = 4;
    intConstants[6] = 5;
    intConstants[7] = -1;
    // Indices 8 to 10 are the item ids checked in onInventoryChanged
    intConstants[8] = 7938;
    intConstants[9] = 13446;
    intConstants[10] = 565;
  }
}
