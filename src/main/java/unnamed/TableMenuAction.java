/*
 * Opens a three-item menu for the table list: find a table, refresh the room list, and go to a
 * numbered table. Each item's action receives this menu, and VisitTableAction reaches the table
 * list through the tableList field.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class TableMenuAction implements Action2 {
  final GameManager tableList;

  public final void execute() {
    Vector items = new Vector();
    items.addElement(new Message3("T\u1ef1 t\u00ecm b\u00e0n ch\u01a1i", new QuickJoinAction(this)));
    items.addElement(new Message3("C\u1eadp nh\u1eadt danh s\u00e1ch", new RoomListRefreshAction(this)));
    items.addElement(new Message3("\u0110\u1ebfn b\u00e0n s\u1ed1..", new VisitTableAction(this)));
    va.menu.init(items, 0);
  }

  TableMenuAction(GameManager tableList) {
    this.tableList = tableList;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("tw");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("tw");
  }
}
