package unnamed;

import calrarel.CalraRel;

final class NotifyAction implements Action2
{
    private GameTableScreen2 room;

    NotifyAction(GameTableScreen2 table)
    {
        room = table;
    }

    public final void execute()
    {
        room.resetMenus();
        CalraRel.out.println("doBo");
        ScoreStore.instance.sendFold(GameScreen.roomId, GameScreen.boardId);
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pd"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pd");
    }
}
