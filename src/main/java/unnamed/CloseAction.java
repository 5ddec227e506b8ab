package unnamed;

import calrarel.CalraRel;

final class CloseAction implements Action 
{

    CloseAction(BaseScreen baseScreen, int seatIndex)
    {
        screen = baseScreen;
        seat = seatIndex;
    }

    public final void execute()
    {
        screen.closeSeat(seat);
    }

    private BaseScreen screen;
    private final int seat;

    static 
    {
        CalraRel.classLoaded("kk");
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("kk");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
