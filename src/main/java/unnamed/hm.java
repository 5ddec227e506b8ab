package unnamed;

import calrarel.CalraRel;

final class hm implements Action {
   static {
      CalraRel.classLoaded("hm");
   }

   hm(MenuHost host) {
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
