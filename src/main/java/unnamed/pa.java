/*
 * Action that, when executed, calls sendCheck on the table screen passed to its constructor and
 * keeps no other state.
 */
package unnamed;

import calrarel.CalraRel;

final class pa implements Action2
{
    private GameTableScreen2 table;

    pa(GameTableScreen2 screen)
    {
        table = screen;
    }

    public final void execute()
    {
        table.sendCheck();
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pa"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pa");
    }
}
