package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

/**
 * Menu action that fills Game.menu with three table choices: automatic join, refreshing the room
 * list through iq, and going to a table by number. Each choice is built with this object, and iq
 * and JoinTableAction read its session.
 */
final class TableMenu implements Action {

    /**
     * Package-visible so that the actions created below can reach the session.
     */
    final GameSession session;

    static {
        CalraRel.classLoaded("iu");
    }

    TableMenu(GameSession session) {
        this.session = session;
    }

    public final void execute() {
        //The table menu
        Vector items = new Vector();
        // Find a table automatically
        items.addElement(
		    new TaskEntry("Tự tìm bàn chơi",
                    new AutoJoinAction(this)));
        // Refresh list
        items.addElement(
		    new TaskEntry("Cập nhật danh sách", 
				    new iq(this)));
        // Go to a table by number
        items.addElement(
		    new TaskEntry("Đến bàn số..", 
				    new JoinTableAction(this)));
        Game.menu.setItems(items, 0);
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("iu");
    }
    public static void staticSuperCleaningRoutine() {
    }
}
