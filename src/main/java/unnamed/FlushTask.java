package unnamed;

import calrarel.CalraRel;

/**
 * Simple task that forwards the leave() call to the supplied context.
 */
final class FlushTask implements Action {

    private Context context;

    static {
        CalraRel.classLoaded("bs");
    }

    FlushTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        // Forwards to leave on the stored context. A null context fails only here, when the task
        // runs.
        context.leave();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bs");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
