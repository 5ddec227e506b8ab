/*
 * Confirm handler for the quit prompt: running it ends the MIDlet at once through notifyDestroyed;
 * the prompt passed to the constructor is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class QuitConfirmAction implements Action {
   static {
      CalraRel.classLoaded("hp");
   }

   QuitConfirmAction(ExitPromptAction prompt) {
   }

   public final void execute() {
      GameMidlet.instance.notifyDestroyed();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hp");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
