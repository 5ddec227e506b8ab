/*
 * Action that, when executed, asks the table screen given to its constructor to send its bet
 * through sendBet.
 */
package unnamed;

import calrarel.CalraRel;

final class LogoutAction implements Action2
{
    private GameTableScreen2 table;

    LogoutAction(GameTableScreen2 screen)
    {
        table = screen;
    }

    public final void execute()
    {
        table.sendBet();
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pg"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pg");
    }
}
