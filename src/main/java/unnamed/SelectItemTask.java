package unnamed;

import calrarel.CalraRel;

/**
 * Action triggered when a particular list entry is selected by the player.  The
 * index is used to resolve the corresponding relationship in {@link Context#relationships}
 * and to update the state of the context.
 */
final class SelectItemTask implements Action {

    private Context context;

    private final int index;

    static {
        CalraRel.classLoaded("cb");
    }

    SelectItemTask(Context context, int index) {
        this.context = context;
        this.index = index;
    }

    @Override
    public void execute() {
        // The context is marked edited before the lookup. An index outside Context.relationships
        // throws after that mark is already set.
        Context.setEdited(context, true);
        context.state.relationship = Context.relationships[index];
        Context.refreshView(context);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cb");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
