/*
 * Action that ends the MIDlet at once through notifyDestroyed; the ExitGameAction passed to its
 * constructor is not stored.
 */
package unnamed;

import calrarel.CalraRel;

final class hm implements Action {
   static {
      CalraRel.classLoaded("hm");
   }

   hm(ExitGameAction host) {
   }

   public final void execute() {
      GameMidlet.instance.notifyDestroyed();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hm");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
