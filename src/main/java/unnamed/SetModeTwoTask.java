package unnamed;

import calrarel.CalraRel;

/**
 * The logic mirrors {@link SetModeOneTask} but with phase 2.
 */
final class SetModeTwoTask implements Action {

    private Context context;

    static {
        CalraRel.classLoaded("bx");
    }

    SetModeTwoTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        Context.setBusy(context, true);
        context.state.phase = 2;
        Context.refreshView(context);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bx");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
