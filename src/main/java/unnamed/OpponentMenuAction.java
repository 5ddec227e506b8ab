package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class OpponentMenuAction implements Action2
{
    final GameTableScreen2 room;

    OpponentMenuAction(GameTableScreen2 gameTableScreen2)
    {
        room = gameTableScreen2;
    }

    public final void execute()
    {
        Vector vector = new Vector();
        int i = GameTableScreen2.getCurrentBet(room) - GameTableScreen2.getBetsAdded(room)[GameTableScreen2.getMyIndex()];
        if(GameTableScreen2.getBets(room)[GameTableScreen2.getMyIndex()] - i > 0)
            vector.addElement(new Message3(new StringBuffer().append(GameTableScreen2.getBets(room)[GameTableScreen2.getMyIndex()] - i).toString(), new DecrementAction(this, i)));
        int j;
        if((j = (GameTableScreen2.getBets(room)[GameTableScreen2.getMyIndex()] - i) / 2) > 5)
            vector.addElement(new Message3(new StringBuffer().append(j).toString(), new IncrementAction(this, j)));
        int k;
        if((k = (GameTableScreen2.getBets(room)[GameTableScreen2.getMyIndex()] - i) / 4) > 5)
            vector.addElement(new Message3(new StringBuffer().append(k).toString(), new AddMoneyCommand(this, k)));
        vector.addElement(new Message3("Số khác", new OtherAmountCommand(this, i)));
        va.menu.init(vector, 2);
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("ph"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("ph");
    }
}
