/*
 * Menu action that sends a bet for its menu's table equal to the current bet plus a fixed amount.
 */
package unnamed;

import calrarel.CalraRel;

final class IncrementAction implements Action2
{
    private OpponentMenuAction menu;
    private final int offset;

    IncrementAction(OpponentMenuAction opponentMenuAction, int step)
    {
        menu = opponentMenuAction;
        offset = step;
    }

    public final void execute()
    {
        // A current bet of 30 and an amount of 45 send 75.
        GameTableScreen2.sendBetFor(menu.table, offset + GameTableScreen2.getCurrentBet(menu.table));
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pj"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pj");
    }
}
