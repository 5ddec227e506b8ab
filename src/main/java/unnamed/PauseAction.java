/*
 * Each execute calls pause on the GameScreen2 given at construction.
 */
package unnamed;

import calrarel.CalraRel;

final class PauseAction implements Action2
{

    /**
     * Set only by the constructor; execute fails with a NullPointerException if it is null.
     */
    private GameScreen2 owner;
    static
    {
        CalraRel.classLoaded("oc");
    }

    PauseAction(GameScreen2 screen)
    {
        owner = screen;
    }

    public final void execute()
    {
        owner.pause();
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("oc");}
    public static void staticSuperCleaningRoutine() {}

}
