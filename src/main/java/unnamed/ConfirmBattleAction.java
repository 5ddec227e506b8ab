package unnamed;

import calrarel.CalraRel;

final class ConfirmBattleAction implements Action {
   private BattleState state;

   static {
      CalraRel.classLoaded("ie");
   }

   ConfirmBattleAction(BattleState state) {
      this.state = state;
   }

   public final void execute() {
      BattleState.setSelection(this.state, -1);
      this.state.confirmed = false;
      SocialPacketSender.instance.sendCommand(BaseScreen.roomId, BaseScreen.tableId);
      Game.refresh();
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("ie");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
