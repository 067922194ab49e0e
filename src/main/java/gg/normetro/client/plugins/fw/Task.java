package gg.normetro.client.plugins.fw;

/**
 * One step of a plug-in's loop.
 */
public abstract class Task {
    /**
     * @return true when the task acted this time, false to let the next task go
     */
    public abstract boolean run();
}
