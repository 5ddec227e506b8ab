package unnamed;

import calrarel.CalraRel;

final class NotifyAction implements ActionListener
{
    private GameTableScreen2 room;

    NotifyAction(GameTableScreen2 gameTableScreen2)
    {
        room = gameTableScreen2;
    }

    public final void execute()
    {
        room.resetMenus();
        CalraRel.out.println("doBo");
        ScoreStore.instance.sendFold(GameProtocol.zoneId, GameProtocol.roomId);
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pd"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pd");
    }
}
