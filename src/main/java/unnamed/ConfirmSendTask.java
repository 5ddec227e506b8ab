package unnamed;

import calrarel.CalraRel;

/**
 * Task that sends a previously prepared message with success and failure
 * notifications and closes the dialog.
 */
final class ConfirmSendTask implements Action {

    private final String text;

    private final String address;

    static {
        CalraRel.classLoaded("ce");
    }

    ConfirmSendTask(CommandHandler parent, String text, String address) {
        this.text = text;
        this.address = address;
    }

    @Override
    public void execute() {
        // The send is handed off with a success and a failure notice task as callbacks. The dialog
        // closes right after the hand-off, not from either notice.
        GameMidlet.runInBackground(text, address, new SuccessNoticeTask(this),
                new FailureNoticeTask(this));
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ce");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
