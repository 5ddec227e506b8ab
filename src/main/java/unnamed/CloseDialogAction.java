/*
 * On execute, calls va.closeDialog first and then ItemGridScreen.openShop, so the shop grid is
 * opened only after the dialog call has returned.
 */
package unnamed;

import calrarel.CalraRel;

final class CloseDialogAction implements Action2 {
   static {
      CalraRel.classLoaded("ug");
   }

   CloseDialogAction(GameManager tableList) {
   }

   public final void execute() {
      va.closeDialog();
      ItemGridScreen.openShop();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ug");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
