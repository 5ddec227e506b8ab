/*
 * On execute, asks the ServerSender singleton for page 3 with second argument 0, then calls
 * va.showWaiting; the action holds no state of its own.
 */
package unnamed;

import calrarel.CalraRel;

final class ConfirmPurchaseAction implements Action2 {
   static {
      CalraRel.classLoaded("up");
   }

   ConfirmPurchaseAction(ItemGridScreen screen) {
   }

   public final void execute() {
      ServerSender.getInstance().requestPage(3, 0);
      va.showWaiting();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("up");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
