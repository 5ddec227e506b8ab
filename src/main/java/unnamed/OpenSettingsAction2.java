package unnamed;

import calrarel.CalraRel;

final class OpenSettingsAction2 implements Action2
{
    private GameTableScreen2 room;

    OpenSettingsAction2(GameTableScreen2 table)
    {
        room = table;
    }

    public final void execute()
    {
        room.onLeftKey();
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pf"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pf");
    }
}
