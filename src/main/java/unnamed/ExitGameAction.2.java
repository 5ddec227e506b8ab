package unnamed;

import calrarel.CalraRel;

final class ExitGameAction implements Action {
   static {
      CalraRel.classLoaded("hm");
   }

   ExitGameAction(MenuHost host) {
   }

   public final void execute() {
      GameMidlet.midlet.notifyDestroyed();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hm");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
