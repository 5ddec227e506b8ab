/*
 * Sends through jh, for the stored table view's table, this slot's fixed amount added to what
 * jh.getCurrentBet returns for that table. For example, amount 100 with 400 current sends 500.
 */
package unnamed;

import calrarel.CalraRel;

final class SlotAction implements Action {
   private TableView raiseMenu;
   private final int amount;

   static {
      CalraRel.classLoaded("dz");
   }

   SlotAction(TableView raiseMenu, int amount) {
      this.raiseMenu = raiseMenu;
      this.amount = amount;
   }

   public final void execute() {
      jh.sendBetFor(this.raiseMenu.table, this.amount + jh.getCurrentBet(this.raiseMenu.table));
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("dz");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
