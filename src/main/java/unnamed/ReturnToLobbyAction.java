/*
 * On execute, runs the task of GuildScreen's topButton and then calls va.closeDialog, in that
 * order; the action keeps no state.
 */
package unnamed;

import calrarel.CalraRel;

final class ReturnToLobbyAction implements Action2 {
   static {
      CalraRel.classLoaded("un");
   }

   ReturnToLobbyAction(ItemGridScreen screen) {
   }

   public final void execute() {
      GuildScreen.getInstance().topButton.task.execute();
      va.closeDialog();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("un");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
