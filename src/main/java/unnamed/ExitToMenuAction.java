/*
 * Opens the renderer's update URL through GameMidlet.openUrl and then ends the MIDlet with
 * notifyDestroyed, so the app closes right after passing on the link.
 */
package unnamed;

import calrarel.CalraRel;

final class ExitToMenuAction implements Action {
   static {
      CalraRel.classLoaded("hy");
   }

   ExitToMenuAction(LoginScreen screen) {
   }

   public final void execute() {
      GameMidlet.openUrl(Game.renderer.getUpdateUrl());
      GameMidlet.instance.notifyDestroyed();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hy");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
