/*
 * An Action that sends a table value for the current room and table. The value is derived from the
 * choice given at construction, and the table argument is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class OffsetActionAction implements Action {

    private final int choice;

    static {
        CalraRel.classLoaded("hg");
    }

    OffsetActionAction(BaseScreen table, int choice) {
        this.choice = choice;
    }

    public final void execute() {
        // Sends the choice plus 2; for example, choice 0 sends 2 and choice 3 sends 5.
        Bank.getInstance().sendTableValue(BaseScreen.roomId, BaseScreen.tableId, this.choice + 2);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("hg");
    }

    public static void staticSuperCleaningRoutine() {}
}
