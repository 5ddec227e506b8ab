/*
 * Hands each execute straight to onSelect of the uz instance captured at construction.
 */
package unnamed;

import calrarel.CalraRel;

final class EnterListener implements Action2
{

    /**
     * Set only in the constructor; if it is null, execute throws a NullPointerException.
     */
    private uz hostScreen;
    static
    {
        CalraRel.classLoaded("ol");
    }

    EnterListener(uz roomList)
    {
        hostScreen = roomList;
    }

    public final void execute()
    {
        hostScreen.onSelect();
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("ol");}
    public static void staticSuperCleaningRoutine() {}

}
