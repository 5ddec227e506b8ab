package unnamed;

import calrarel.CalraRel;

/**
 * If the context is edited, its state is passed to the bank instance for
 * confirmation; the screens are refreshed afterwards in any case.
 */
final class ConfirmTask implements Action {

    private Context context;

    static {
        CalraRel.classLoaded("bt");
    }

    ConfirmTask(Context context) {
        this.context = context;
    }

    @Override
    public void execute() {
        // Only an edited context passes its state to the bank. Game.refresh runs on both paths,
        // even when nothing was saved.
        if (Context.isEdited(context)) {
            Bank.getInstance().saveProfile(context.state);
        }
        Game.refresh();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bt");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
