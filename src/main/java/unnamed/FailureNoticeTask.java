package unnamed;

import calrarel.CalraRel;

/**
 * Action fired if sending a message failed.  It displays a short warning
 * to the user.
 */
final class FailureNoticeTask implements Action {

    static {
        CalraRel.classLoaded("cg");
    }

    /**
     * The parent send task is accepted but not stored. Execute shows the same fixed warning every
     * time.
     */
    FailureNoticeTask(ConfirmSendTask parent) {
    }

    @Override
    public void execute() {
        // inform the user that sending message failed
        Game.showMessage("Không thể gửi tin");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cg");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
