/*
 * Action that calls Bank's kickFromTable for the player id given at construction. The room and
 * table come from BaseScreen's static fields at execute time.
 */
package unnamed;

import calrarel.CalraRel;

final class SendMoveAction implements Action
{

    SendMoveAction(BaseScreen table, int id)
    {
        playerId = id;
    }

    public final void execute()
    {
        Bank.getInstance().kickFromTable(BaseScreen.roomId, BaseScreen.tableId, playerId);
    }

    private final int playerId;

    static 
    {
        CalraRel.classLoaded("kh");
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("kh");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
