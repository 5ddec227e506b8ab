/*
 * Closes the current dialog through va.closeDialog; the LevelInfoPanel passed to the constructor
 * is not stored.
 */
package unnamed;

import calrarel.CalraRel;

final class ShutdownAction implements Action2
{
    static
    {
        CalraRel.classLoaded("og");
    }

    ShutdownAction(LevelInfoPanel levelinfopanel)
    {
    }

    public final void execute()
    {
        va.closeDialog();
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("og");}
    public static void staticSuperCleaningRoutine() {}

}
