/*
 * Menu action that raises a bet. When executed, it sends a bet for the owner's table equal to that
 * table's current bet plus the amount fixed at construction.
 */
package unnamed;

import calrarel.CalraRel;

final class AddMoneyCommand implements Action2 {
    private OpponentMenuAction owner;
    private final int amount;

    static {
        CalraRel.classLoaded("ov");
    }

    AddMoneyCommand(OpponentMenuAction menu, int raise) {
        owner = menu;
        amount = raise;
    }

    public final void execute() {
        // For example, a current bet of 100 and an amount of 50 sends 150.
        GameTableScreen2.sendBetFor(owner.table, amount
                + GameTableScreen2.getCurrentBet(owner.table));
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ov");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
