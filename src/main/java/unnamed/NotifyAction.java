/*
 * Action that resets the table's menus, logs a line, then sends a fold for the current room and
 * table through ScoreStore.
 */
package unnamed;

import calrarel.CalraRel;

final class NotifyAction implements Action2
{
    private GameTableScreen2 table;

    NotifyAction(GameTableScreen2 screen)
    {
        table = screen;
    }

    public final void execute()
    {
        table.resetMenus();
        CalraRel.out.println("doBo");
        ScoreStore.instance.sendFold(GameScreen.roomId, GameScreen.tableId);
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("pd"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("pd");
    }
}
