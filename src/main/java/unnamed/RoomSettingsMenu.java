/*
 * Builds the room settings menu with entries for stake, player count and password. Each entry is
 * bound to an action that holds this object, and those actions reach the screen through the table
 * field.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class RoomSettingsMenu implements Action
{

    RoomSettingsMenu(BaseScreen screen)
    {
        table = screen;
    }

    public final void execute()
    {
        Vector items = new Vector();
        TaskEntry stakeEntry = new TaskEntry("Đặt tiền cược", new SetBetAction2(this));
        TaskEntry playerCountEntry = new TaskEntry("Đặt số người", new SetPlayerCountAction(this));
        TaskEntry passwordEntry = new TaskEntry("Đặt mật khẩu", new gn(this));
        items.addElement(stakeEntry);
        // the player count option is only offered when the session's game type is non-zero
        if(GameSession.getInstance().mode != 0)
            items.addElement(playerCountEntry);
        items.addElement(passwordEntry);
        // The stake entry always comes first. When the player count entry is skipped, the password
        // entry moves up to second place.
        Game.menu.setItems(items, 0);
    }

    final BaseScreen table;

    static 
    {
        CalraRel.classLoaded("kg");
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("kg");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
