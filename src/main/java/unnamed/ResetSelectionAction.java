/*
 * Action that clears the BattleState selection by writing -1 straight to selectedIndex, without
 * the setSelection call or confirmed reset done by ConfirmBattleAction.
 */
package unnamed;

import calrarel.CalraRel;

final class ResetSelectionAction implements Action {
   private BattleState table;

   static {
      CalraRel.classLoaded("ic");
   }

   ResetSelectionAction(BattleState table) {
      this.table = table;
   }

   public final void execute() {
      this.table.selectedIndex = -1;
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ic");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
