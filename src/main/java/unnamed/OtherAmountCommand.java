/*
 * Menu action that opens the message dialog titled "Số khác" with argument 1 and makes it the
 * active overlay. Submitting runs OtherAmountSubmit with this command and its amount.
 */
package unnamed;

import calrarel.CalraRel;

final class OtherAmountCommand
        implements
        Action2 {
    /**
     * OtherAmountSubmit reads this field to reach the table.
     */
    final OpponentMenuAction owner;
    private final int amount;

    static {
        CalraRel.classLoaded("ox");
    }

    OtherAmountCommand(OpponentMenuAction parent, int amount) {
        this.owner = parent;
        this.amount = amount;
    }

    public final void execute() {
        va.messageDialog
                .show("Số khác", new OtherAmountSubmit(
                        this, amount), 1);
        va.activeOverlay = va.messageDialog;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ox");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
