/*
 * Builds an amount menu for the local player at a table: up to three computed amounts plus a fixed
 * last entry. Each entry is paired with an action that sends a bet.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class OpponentMenuAction implements Action2
{
    final GameTableScreen2 table;

    OpponentMenuAction(GameTableScreen2 screen)
    {
        table = screen;
    }

    public final void execute()
    {
        Vector items = new Vector();
        // toCall is the current bet minus what the player has already added, and the rest is their
        // bets entry minus toCall. With current 30, added 10 and bets 110, toCall is 20, the rest
        // 90, half 45 and quarter 22.
        int toCall = GameTableScreen2.getCurrentBet(table) - GameTableScreen2.getBetsAdded(table)[GameTableScreen2.getMyIndex()];
        if(GameTableScreen2.getBets(table)[GameTableScreen2.getMyIndex()] - toCall > 0)
            items.addElement(new Message3(new StringBuffer().append(GameTableScreen2.getBets(table)[GameTableScreen2.getMyIndex()] - toCall).toString(), new DecrementAction(this, toCall)));
        int half;
        // The half and quarter entries appear only when above 5 after integer division; a rest of
        // 11 gives 5 and 2, so both are left out.
        if((half = (GameTableScreen2.getBets(table)[GameTableScreen2.getMyIndex()] - toCall) / 2) > 5)
            items.addElement(new Message3(new StringBuffer().append(half).toString(), new IncrementAction(this, half)));
        int quarter;
        if((quarter = (GameTableScreen2.getBets(table)[GameTableScreen2.getMyIndex()] - toCall) / 4) > 5)
            items.addElement(new Message3(new StringBuffer().append(quarter).toString(), new AddMoneyCommand(this, quarter)));
        items.addElement(new Message3("Số khác", new OtherAmountCommand(this, toCall)));
        va.menu.init(items, 2);
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("ph"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("ph");
    }
}
