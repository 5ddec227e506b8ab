/*
 * Action that shows a quit question through Game.showConfirm and hands it a QuitConfirmAction,
 * which ends the MIDlet; the screen argument is not stored.
 */
package unnamed;

import calrarel.CalraRel;

final class ExitPromptAction implements Action {
   static {
      CalraRel.classLoaded("hs");
   }

   ExitPromptAction(LoginScreen screen) {
   }

   public final void execute() {
      Game.showConfirm("Bạn có muốn thoát không?", new QuitConfirmAction(this));
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hs");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
