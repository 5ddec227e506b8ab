/*
 * Action that shows the main menu by calling Game.mainMenu.onShow; its constructor ignores the
 * screen it is given.
 */
package unnamed;

import calrarel.CalraRel;

final class ShowMenuAction implements Action
{
    ShowMenuAction(VibrateSettingScreen vibrateSettingScreen)
    {
    }

    public final void execute()
    {
        Game.mainMenu.onShow();
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("p"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("p");
    }
}
