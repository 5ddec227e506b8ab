/*
 * Action that asks the exit question through va.showConfirm, passing an ExitAction2 to run on
 * confirmation. The constructor ignores its screen argument.
 */
package unnamed;

import calrarel.CalraRel;

final class ExitConfirmAction implements Action2 {
   static {
      CalraRel.classLoaded("ns");
   }

   public final void execute() {
      va.showConfirm("Bạn có muốn thoát không?", new ExitAction2(this));
   }

   ExitConfirmAction(ItemGridScreen screen) {
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ns");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
