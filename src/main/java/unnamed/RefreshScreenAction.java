/*
 * Action that only calls Game.refresh; its body matches RefreshAction's exactly and it keeps no
 * state.
 */
package unnamed;

import calrarel.CalraRel;

final class RefreshScreenAction implements Action {
   static {
      CalraRel.classLoaded("ig");
   }

   public final void execute() {
      Game.refresh();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ig");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
