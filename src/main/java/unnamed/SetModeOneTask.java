package unnamed;

import calrarel.CalraRel;

/**
 * Marks the context busy, sets the phase of its state to 1 and refreshes
 * the view.
 */
final class SetModeOneTask implements Action {

    private Context context;

    static {
        CalraRel.classLoaded("by");
    }

    SetModeOneTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        Context.setBusy(context, true);
        context.state.phase = 1;
        Context.refreshView(context);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("by");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
