package unnamed;

import calrarel.CalraRel;

final class ExitToMenuAction implements Action {
   static {
      CalraRel.classLoaded("hy");
   }

   ExitToMenuAction(LoginScreen screen) {
   }

   public final void execute() {
      GameMidlet.setDisplayable(Game.screen.getDisplayable());
      GameMidlet.midlet.notifyDestroyed();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hy");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
