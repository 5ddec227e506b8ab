/*
 * Menu action that closes any open dialogs, then asks Bank to find a table automatically. The
 * constructor argument is not stored.
 */
package unnamed;

import calrarel.CalraRel;

final class AutoFindTableAction implements Action {
   static {
      CalraRel.classLoaded("dy");
   }

   AutoFindTableAction(LobbyMenuAction menuAction) {
   }

   public final void execute() {
      Game.clearDialogs();
      Bank.getInstance().autoFindTable();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("dy");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
