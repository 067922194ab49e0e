package app.mining;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

/**
 * Handles the initial setup of the essence tracking system.
 */
@TaskDesc(name = "Initialization")
public class InitializationTask extends Task {
    private final BloodEssenceTracker context;
    private static int[] intConstants;

    @Inject
    public InitializationTask(BloodEssenceTracker context) {
        this.context = context;
    }

    /**
     * Runs the initialization task. Processes the current state of essences
     * while the essence count is still unset.
     *
     * @return true if the state was processed, false if already initialized
     */
    @Override
    public boolean run() {
        // Only initialize while the essence count is unset (-1)
        if (intsDiffer(context.getEssenceCount(), intConstants[0])) {
            return intConstants[1] != 0;
        }

        // Process current state
        context.processState();

        return intConstants[2] != 0;
    }

    static {
        initIntConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[3];
        intConstants[0] = -1;
        intConstants[1] = (1 ^ 2) & (67 ^ 71);
        intConstants[2] = 0 ^ 1;
    }

    /**
     * Checks if two integers are different.
     *
     * @param a First integer
     * @param b Second integer
     * @return true if integers are different, false otherwise
     */
    private static boolean intsDiffer(int a, int b) {
        return a != b;
    }
}
