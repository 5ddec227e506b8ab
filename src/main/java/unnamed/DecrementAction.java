/*
 * Menu action that sends a bet for the table of its OpponentMenuAction: the local player's bets
 * entry plus the current bet, minus a fixed offset.
 */
package unnamed;

import calrarel.CalraRel;

final class DecrementAction implements Action2
{
    private OpponentMenuAction menu;
    private final int offset;

    DecrementAction(OpponentMenuAction opponentMenuAction, int step)
    {
        menu = opponentMenuAction;
        offset = step;
    }

    public final void execute()
    {
        // Example: bets entry 110, current bet 30 and offset 20 send 110 + 30 - 20 = 120.
        GameTableScreen2.sendBetFor(menu.table, GameTableScreen2.getBets(menu.table)[GameTableScreen2.getMyIndex()] + GameTableScreen2.getCurrentBet(menu.table) - offset);
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pi"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pi");
    }
}
