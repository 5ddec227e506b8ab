package unnamed;

import calrarel.CalraRel;

final class SendMoveAction implements Action
{

    SendMoveAction(BaseScreen screen, int value)
    {
        id = value;
    }

    public final void execute()
    {
        Bank.getInstance().kickFromTable((int)BaseScreen.roomId, (int)BaseScreen.tableId, id);
    }

    private final int id;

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
