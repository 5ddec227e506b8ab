/*
 * Action that, when executed, passes the seat index and Player2 captured at construction to the
 * static BaseScreen.showPlayer.
 */
package unnamed;

import calrarel.CalraRel;

final class ProcessAction implements Action
{

    ProcessAction(BaseScreen baseScreen, int seatIndex, Player2 seatPlayer)
    {
        table = baseScreen;
        seat = seatIndex;
        player = seatPlayer;
    }

    public final void execute()
    {
        BaseScreen.showPlayer(seat, player);
    }

    private BaseScreen table;
    private final int seat;
    private final Player2 player;

    static 
    {
        CalraRel.classLoaded("kj");
    }

    /**
     * Repeats the static initializer's call. The cleanup routine has no state to reset.
     */
    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("kj");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
