package unnamed;

import calrarel.CalraRel;

final class LogoutAction implements Action2
{
    private GameTableScreen2 room;

    LogoutAction(GameTableScreen2 table)
    {
        room = table;
    }

    public final void execute()
    {
        room.sendBet();
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pg"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pg");
    }
}
