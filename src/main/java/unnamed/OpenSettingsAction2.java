/*
 * Action that, when executed, calls onLeftKey on the table screen passed to its constructor and
 * holds no other state.
 */
package unnamed;

import calrarel.CalraRel;

final class OpenSettingsAction2 implements Action2
{
    private GameTableScreen2 table;

    OpenSettingsAction2(GameTableScreen2 screen)
    {
        table = screen;
    }

    public final void execute()
    {
        table.onLeftKey();
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pf"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pf");
    }
}
