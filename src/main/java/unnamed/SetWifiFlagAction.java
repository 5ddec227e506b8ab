/*
 * Action behind the Wifi entry of the network menu: running it sets Game.wifiEnabled to true, and
 * the screen argument is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class SetWifiFlagAction implements Action {
   static {
      CalraRel.classLoaded("hn");
   }

   SetWifiFlagAction(LoginScreen screen) {
   }

   public final void execute() {
      Game.wifiEnabled = true;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hn");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
