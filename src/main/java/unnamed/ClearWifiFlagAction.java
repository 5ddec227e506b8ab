/*
 * Action behind the GPRS entry of the network menu: running it sets Game.wifiEnabled to false, and
 * the screen argument is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class ClearWifiFlagAction implements Action {
   static {
      CalraRel.classLoaded("ho");
   }

   ClearWifiFlagAction(LoginScreen screen) {
   }

   public final void execute() {
      Game.wifiEnabled = false;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ho");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
