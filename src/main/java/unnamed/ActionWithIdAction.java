/*
 * An Action that sends the command value it was built with for the current room and table through
 * the Bank singleton, then closes the open dialog; the table argument is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class ActionWithIdAction implements Action {

    private final int command;

    static {
        CalraRel.classLoaded("hd");
    }

    ActionWithIdAction(BaseScreen table, int command) {
        this.command = command;
    }

    public final void execute() {
        Bank.getInstance().sendTableCommand(BaseScreen.roomId, BaseScreen.tableId, this.command);
        Game.closeDialog();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("hd");
    }

    public static void staticSuperCleaningRoutine() {}
}
