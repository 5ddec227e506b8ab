/*
 * Action bound to one Context: each execute call forwards to that context's display method, with
 * nothing else done.
 */
package unnamed;

import calrarel.CalraRel;

/**
 * Action that simply forwards the command to {@link Context#display()}.
 */
final class DisplayTask implements Action {

    private Context context;

    static {
        CalraRel.classLoaded("bv");
    }

    DisplayTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        context.display();
    }

    /**
     * Issues the same class-loaded report as the static initializer, on demand.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bv");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
