/*
 * Closes the dialog, shows a cancellable waiting message and requests the table list for the
 * current room; the constructor argument is ignored.
 */
package unnamed;

import calrarel.CalraRel;

final class RoomListAction2 implements Action2
{
    RoomListAction2(GameActions gameActions)
    {
    }

    public final void execute()
    {
        va.closeDialog();
        va.showCancelMessage("Lấy danh sách phòng..");
        ServerSender.getInstance().requestTableList(GameScreen.roomId);
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pb"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pb");
    }
}
