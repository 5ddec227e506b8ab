/*
 * Action whose execute calls notifyDestroyed on GameMidlet2.instance; the constructor ignores its
 * argument.
 */
package unnamed;

import calrarel.CalraRel;

final class ExitAction2 implements Action2 {
   static {
      CalraRel.classLoaded("nt");
   }

   public final void execute() {
      GameMidlet2.instance.notifyDestroyed();
   }

   ExitAction2(ExitConfirmAction action) {
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("nt");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
