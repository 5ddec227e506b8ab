package unnamed;

import calrarel.CalraRel;

/**
 * Action that sets Game.activeDialog to null when run; its body matches ClearDialogAction's
 * exactly.
 */
final class ClearSelectedWidgetAction implements Action {
   static {
      CalraRel.classLoaded("hr");
   }

   public final void execute() {
      Game.activeDialog = null;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hr");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
