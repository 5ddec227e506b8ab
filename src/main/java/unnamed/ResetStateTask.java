package unnamed;

import calrarel.CalraRel;

/**
 * Clears the editing flag and the pending action of the context, creates a
 * new default action and saves the current scroll.
 */
final class ResetStateTask implements Action {

    private Context context;

    static {
        CalraRel.classLoaded("ca");
    }

    ResetStateTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        // Editing is switched off and the pending action is cleared before the default action is
        // rebuilt from the context.
        Context.setEditing(context, false);
        context.pendingAction = null;
        context.defaultAction = Context.createDefaultAction(context);
        // The current scroll is stored as the saved one last.
        context.savedScroll = context.scroll;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ca");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
