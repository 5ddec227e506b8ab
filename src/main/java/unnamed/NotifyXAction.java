/*
 * Each execute calls confirmLeave on the GameScreen2 given at construction.
 */
package unnamed;

import calrarel.CalraRel;

final class NotifyXAction implements Action2
{

    /**
     * Set only by the constructor; execute fails with a NullPointerException if it is null.
     */
    private GameScreen2 owner;
    static
    {
        CalraRel.classLoaded("ob");
    }

    NotifyXAction(GameScreen2 screen)
    {
        owner = screen;
    }

    public final void execute()
    {
        owner.confirmLeave();
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("ob");}
    public static void staticSuperCleaningRoutine() {}

}
