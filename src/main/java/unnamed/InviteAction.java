/*
 * Action that opens Game.dialog titled "Số khác" with an OtherNumberAction built from this action
 * and the stored owed value, then makes it the active dialog.
 */
package unnamed;

import calrarel.CalraRel;

final class InviteAction implements Action {
   final TableView raiseMenu;
   private final int owed;

   static {
      CalraRel.classLoaded("ea");
   }

   InviteAction(TableView raiseMenu, int owed) {
      this.raiseMenu = raiseMenu;
      this.owed = owed;
   }

   public final void execute() {
      Game.dialog.showDialog("Số khác", new OtherNumberAction(this, this.owed), 1);
      Game.activeDialog = Game.dialog;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ea");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
