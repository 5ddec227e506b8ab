package unnamed;

import calrarel.CalraRel;

final class UpdateAction implements ActionListener
{
    private GameTableScreen2 room;

    UpdateAction(GameTableScreen2 gameTableScreen2)
    {
        room = gameTableScreen2;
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
