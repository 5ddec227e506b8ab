/*
 * Action that dismisses the current dialog by setting Game.activeDialog to null; it keeps no
 * state.
 */
package unnamed;

import calrarel.CalraRel;

final class ClearDialogAction implements Action {
   static {
      CalraRel.classLoaded("if");
   }

   public final void execute() {
      Game.activeDialog = null;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("if");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
