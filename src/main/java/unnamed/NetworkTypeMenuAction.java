/*
 * Fills Game.menu with two choices, GPRS and Wifi, whose actions clear or set Game.wifiEnabled; 0
 * is passed to setItems along with the entries, and the screen handed to both actions is not
 * stored by either.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class NetworkTypeMenuAction implements Action {
   private LoginScreen screen;

   static {
      CalraRel.classLoaded("ht");
   }

   NetworkTypeMenuAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      Vector entries = new Vector();
      entries.addElement(new TaskEntry("GPRS", new ClearWifiFlagAction(screen)));
      entries.addElement(new TaskEntry("Wifi", new SetWifiFlagAction(screen)));
      Game.menu.setItems(entries, 0);
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ht");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
