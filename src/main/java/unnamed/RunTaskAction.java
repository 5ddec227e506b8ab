/*
 * Action that calls showFaq on the login screen it was built with, keeping that screen reference
 * for the call.
 */
package unnamed;

import calrarel.CalraRel;

final class RunTaskAction implements Action {
   private LoginScreen screen;

   static {
      CalraRel.classLoaded("ia");
   }

   RunTaskAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.showFaq();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ia");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
