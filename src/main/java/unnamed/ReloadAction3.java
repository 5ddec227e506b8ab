/*
 * Action whose constructor ignores its argument; executing it only closes the open dialog through
 * va.
 */
package unnamed;

import calrarel.CalraRel;

final class ReloadAction3 implements Action2
{
    ReloadAction3(GameActions gameActions)
    {
    }

    public final void execute()
    {
        va.closeDialog();
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("oz"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("oz");
    }
}
