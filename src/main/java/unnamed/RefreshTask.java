package unnamed;

import calrarel.CalraRel;

/**
 * Action that forwards the refresh request to the related {@link Context}.
 */
final class RefreshTask implements Action {

    private Context context;

    static {
        CalraRel.classLoaded("cc");
    }

    RefreshTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        // Forwards to refresh on the stored context. A null context fails only here.
        context.refresh();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cc");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
