/*
 * Menu action for the player count entry, which RoomSettingsMenu adds only in non-zero modes. It
 * calls askPlayerCount on that menu's screen.
 */
package unnamed;

import calrarel.CalraRel;

final class SetPlayerCountAction implements Action
{

    SetPlayerCountAction(RoomSettingsMenu settingsMenu)
    {
        menu = settingsMenu;
    }

    public final void execute()
    {
        menu.table.askPlayerCount();
    }

    private RoomSettingsMenu menu;

    static
    {
        CalraRel.classLoaded("ke");
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("ke");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
