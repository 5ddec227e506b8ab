package unnamed;

import calrarel.CalraRel;

final class pa implements Action2
{
    private GameTableScreen2 room;

    pa(GameTableScreen2 table)
    {
        room = table;
    }

    public final void execute()
    {
        room.sendCheck();
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pa"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pa");
    }
}
