package unnamed;

import calrarel.CalraRel;

final class ResetAction2 implements Action2
{
    private GameTableScreen2 room;

    ResetAction2(GameTableScreen2 table)
    {
        room = table;
    }

    public final void execute()
    {
        room.onFollowAction();
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pc"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pc");
    }
}
