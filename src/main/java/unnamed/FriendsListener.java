package unnamed;

import calrarel.CalraRel;

final class FriendsListener implements Action2
{
    static
    {
        CalraRel.classLoaded("oo");
    }

    FriendsListener(RoomListScreen2 roomlistscreen2)
    {
    }

    public final void execute()
    {
        GameCanvas3.showWaiting();
        GameEngine.getInstance().requestCancel();
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("oo");}
    public static void staticSuperCleaningRoutine() {}

}
