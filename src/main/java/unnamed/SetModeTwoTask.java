/*
 * Marks its Context edited, sets the state's gender to 2, then refreshes the view.
 */
package unnamed;

import calrarel.CalraRel;

/**
 * The logic mirrors {@link SetModeOneTask} but with gender 2.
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
        // ConfirmTask saves the state only when Context.isEdited reports an edit, so this flag
        // lets the change be saved.
        Context.setEdited(context, true);
        context.state.gender = 2;
        Context.refreshView(context);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bx");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
