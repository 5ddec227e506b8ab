package unnamed;

import calrarel.CalraRel;

final class RoomListAction2 implements ActionListener
{
    RoomListAction2(GameActions gameActions)
    {
    }

    public final void execute()
    {
        GameState.closeDialog();
        GameState.showCancelMessage("Lấy danh sách phòng..");
        GameEngine.getInstance().sendSingleByte(GameProtocol.zoneId);
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pb"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pb");
    }
}
