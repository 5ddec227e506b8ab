package unnamed;

import calrarel.CalraRel;

/**
 * Action fired when a message has been sent successfully.  It simply
 * displays a confirmation message in the UI.
 */
final class SuccessNoticeTask implements Action {

    static {
        CalraRel.classLoaded("cd");
    }

    /**
     * The parent send task is accepted but not stored. Execute always shows the same fixed text.
     */
    SuccessNoticeTask(ConfirmSendTask parent) {
    }

    @Override
    public void execute() {
        // notify the user that the message was sent
        Game.showMessage("Thành công");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
