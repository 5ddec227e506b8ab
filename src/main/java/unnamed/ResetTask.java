/*
 * Action bound to one Context whose execute call asks that context for greetings; the context is
 * kept from construction and not checked.
 */
package unnamed;

import calrarel.CalraRel;

/**
 * Delegates a reset request to the actual {@link Context}.
 */
final class ResetTask implements Action {

    private Context context;

    static {
        CalraRel.classLoaded("bw");
    }

    ResetTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        context.requestGreetings();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bw");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
