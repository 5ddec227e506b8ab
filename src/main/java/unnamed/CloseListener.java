/*
 * On execute, calls slideOut and then show on va.mainMenu, in that order. The uz passed to the
 * constructor is not stored.
 */
package unnamed;

import calrarel.CalraRel;

final class CloseListener implements Action2
{
    static
    {
        CalraRel.classLoaded("om");
    }

    CloseListener(uz roomList)
    {
    }

    public final void execute()
    {
        va.mainMenu.slideOut();
        va.mainMenu.show();
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("om");}
    public static void staticSuperCleaningRoutine() {}

}
