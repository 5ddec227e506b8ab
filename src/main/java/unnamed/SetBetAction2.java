/*
 * Menu action for the stake entry. It reaches the screen through the RoomSettingsMenu's table
 * field and calls askStake there.
 */
package unnamed;

import calrarel.CalraRel;

final class SetBetAction2 implements Action
{

    SetBetAction2(RoomSettingsMenu settingsMenu)
    {
        menu = settingsMenu;
    }

    public final void execute()
    {
        menu.table.askStake();
    }

    private RoomSettingsMenu menu;

    static
    {
        CalraRel.classLoaded("kf");
    }

    /**
     * Repeats the static initializer's call.
     */
    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("kf");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
