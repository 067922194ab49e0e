/*
 * Runs a plug-in's tasks on game ticks. startUp() records the start time and asks Guice for one
 * instance of each class that tasks() lists. It hands them to the TaskManager in that order, sets
 * active, and only then calls onStart(). onGameTick() runs the manager only while active is set,
 * and shutDown() clears it before onStop(), so ticks after a stop run no task.
 */
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * A plug-in that runs its tasks once every game tick between startUp() and shutDown().
 */
public abstract class SquirePlugin extends Plugin {
  @Inject private Injector injector;
  @Getter private final TaskManager manager = new TaskManager();
  @Getter private Instant started;
  @Getter private boolean active;
  @Getter private boolean paintDisabled;

  protected abstract Class<?>[] tasks();

  protected abstract void onStart();

  protected abstract void onStop();

  @Override
  public void startUp() {
    started = Instant.now();
    List<Task> created = new ArrayList<>();
    for (Class<?> task : tasks()) {
      // Each listed class must extend Task, or the cast throws and startUp() ends before active is
      // set.
      created.add((Task) injector.getInstance(task));
    }
    manager.setTasks(created);
    active = true;
    onStart();
  }

  @Override
  public void shutDown() {
    active = false;
    onStop();
  }

  @Subscribe
  public void onGameTick(GameTick tick) {
    if (active) {
      manager.run();
    }
  }
}
