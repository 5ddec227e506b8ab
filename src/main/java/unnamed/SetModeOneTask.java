package unnamed;

import calrarel.CalraRel;

/**
 * Marks the context edited, sets the gender of its state to 1 and refreshes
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
        // Only the gender changes, to 1. The edited mark and the view refresh follow the same
        // order as SelectItemTask.
        Context.setEdited(context, true);
        context.state.gender = 1;
        Context.refreshView(context);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("by");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
