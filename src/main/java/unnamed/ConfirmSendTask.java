package unnamed;

import calrarel.CalraRel;

/**
 * Task that sends a previously prepared message with success and failure
 * notifications and closes the dialog.
 */
final class ConfirmSendTask implements Action {

    private final String recipient;

    private final String message;

    static {
        CalraRel.classLoaded("ce");
    }

    ConfirmSendTask(CommandHandler parent, String recipient, String message) {
        this.recipient = recipient;
        this.message = message;
    }

    @Override
    public void execute() {
        GameMidlet.runInBackground(recipient, message, new SuccessNoticeTask(this),
                new FailureNoticeTask(this));
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ce");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
