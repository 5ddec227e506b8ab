package unnamed;

import calrarel.CalraRel;

/**
 * Simple holder combining a human readable description and its associated
 * {@link Action}.
 */
public final class TaskEntry {

    public String name;

    public Action task;

    static {
        CalraRel.classLoaded("bz");
    }

    /**
     * Both fields are public and stored as given. Neither name nor task is checked for null.
     */
    public TaskEntry(String name, Action task) {
        this.name = name;
        this.task = task;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bz");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
