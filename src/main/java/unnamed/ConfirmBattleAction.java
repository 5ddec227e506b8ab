/*
 * Action that resets the table's selection to -1 through BattleState.setSelection, clears its
 * confirmed flag, sends a command for the current room and table through SocialPacketSender, and
 * then refreshes the display.
 */
package unnamed;

import calrarel.CalraRel;

final class ConfirmBattleAction implements Action {
   private BattleState table;

   static {
      CalraRel.classLoaded("ie");
   }

   ConfirmBattleAction(BattleState table) {
      this.table = table;
   }

   public final void execute() {
      BattleState.setSelection(this.table, -1);
      this.table.confirmed = false;
      SocialPacketSender.instance.sendCommand(BaseScreen.roomId, BaseScreen.tableId);
      Game.refresh();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ie");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
