/*
 * Action that does nothing but call Game.refresh; it keeps no state and takes no constructor
 * arguments.
 */
package unnamed;

import calrarel.CalraRel;

final class RefreshAction implements Action {
   static {
      CalraRel.classLoaded("id");
   }

   public final void execute() {
      Game.refresh();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("id");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
