/*
 * currentTask keeps the name of the last task that acted. A run in which no task acts leaves it as
 * it was, and it stays null until some task first acts.
 */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * Runs a plug-in's tasks in their order; the first that acts ends the run and becomes the current task.
 */
public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    @Getter private String currentTask;

    public void setTasks(List<Task> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
    }

    public void run() {
        for (Task task : tasks) {
            if (task.run()) {
                // Every task that can return true must carry @TaskDesc: without it getAnnotation
                // gives null, and this line throws after the task has already acted.
                currentTask = task.getClass().getAnnotation(TaskDesc.class).name();
                return;
            }
        }
    }
}
