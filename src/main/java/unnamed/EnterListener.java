package unnamed;

import calrarel.CalraRel;

final class EnterListener implements Action2
{

    private RoomListScreen2 hostScreen;
    static
    {
        CalraRel.classLoaded("ol");
    }

    EnterListener(RoomListScreen2 roomlistscreen2)
    {
        hostScreen = roomlistscreen2;
    }

    public final void execute()
    {
        hostScreen.onSelect();
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("ol");}
    public static void staticSuperCleaningRoutine() {}

}
