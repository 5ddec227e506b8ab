/*
 * Fills the game menu with two lobby entries: automatic table search through AutoFindTableAction
 * and room-list refresh through RefreshRoomAction.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class LobbyMenuAction implements Action {
   static {
      CalraRel.classLoaded("dw");
   }

   LobbyMenuAction(RoomListScreen screen) {
   }

   public final void execute() {
      // A fresh vector is built on each execution, so the entries never pile up between calls.
      Vector items = new Vector();
      items.addElement(new TaskEntry("Tự tìm bàn chơi", new AutoFindTableAction(this)));
      items.addElement(new TaskEntry("Cập nhật danh sách", new RefreshRoomAction(this)));
      Game.menu.setItems(items, 0);
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("dw");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
