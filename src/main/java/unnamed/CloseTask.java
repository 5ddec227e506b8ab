package unnamed;

import calrarel.CalraRel;

/**
 * Task invoked when the user cancels an action.  Simply clears the state of
 * the game.
 */
final class CloseTask implements Action {

    static {
        CalraRel.classLoaded("cf");
    }

    /**
     * The parent handler is not stored. Executing only closes the current dialog.
     */
    CloseTask(CommandHandler parent) {
    }

    @Override
    public void execute() {
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cf");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
