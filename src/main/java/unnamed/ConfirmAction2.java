/*
 * Action bound to one BoardModel that confirms a pending move. Execute first clears that board's
 * selection and pending flag, then sends a command for the current room and table.
 */
package unnamed;

import calrarel.CalraRel;

/**
 * Класс для подтверждения действия на игровом поле
 */
final class ConfirmAction2 implements Action2 {
    /**
     * The board whose selection and pending flag execute resets; it is set only by the
     * constructor.
     */
    private BoardModel screen;

    static {
        CalraRel.classLoaded("tg");
    }

    ConfirmAction2(BoardModel screen) {
        this.screen = screen;
    }

    public final void execute() {
        BoardModel.setSelection(this.screen, -1);
        this.screen.pendingConfirm = false;
        CommandSender.instance.sendCommand(GameScreen.roomId, GameScreen.tableId);
        // The dialog is closed only after the local state is reset and the command is sent.
        va.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("tg");
    }

    public static void staticSuperCleaningRoutine() {}
}
