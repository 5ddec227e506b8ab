/*
 * Action that, when executed, calls onFollowAction on the table screen passed to its constructor
 * and does nothing else.
 */
package unnamed;

import calrarel.CalraRel;

final class ResetAction2 implements Action2
{
    private GameTableScreen2 table;

    ResetAction2(GameTableScreen2 screen)
    {
        table = screen;
    }

    public final void execute()
    {
        table.onFollowAction();
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pc"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pc");
    }
}
