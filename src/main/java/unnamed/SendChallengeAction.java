package unnamed;

import calrarel.CalraRel;

/**
 * Sends a table-entry request to Bank with the session's room id, its table id and the dialog box
 * text, then shows a wait status and resets input.
 */
final class SendChallengeAction implements Action {

    private GameSession session;

    static {
        CalraRel.classLoaded("ix");
    }

    SendChallengeAction(GameSession session) {
        this.session = session;
    }

    public final void execute() {
        // The byte cast keeps only the low 8 bits, so a table id outside -128..127 wraps: 200
        // becomes -56.
        Bank.getInstance().enterTable(session.roomId, (byte)session.tableId,
                            Game.dialog.box.getText());
        Game.showStatus("Xin ch\u1edd");
        Game.resetInput();
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("ix");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
