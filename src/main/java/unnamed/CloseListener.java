package unnamed;

import calrarel.CalraRel;

final class CloseListener implements Action2
{
    static
    {
        CalraRel.classLoaded("om");
    }

    CloseListener(RoomListScreen2 roomlistscreen2)
    {
    }

    public final void execute()
    {
        GameCanvas3.mainScreen.slideOut();
        GameCanvas3.mainScreen.show();
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("om");}
    public static void staticSuperCleaningRoutine() {}

}
