/*
 * Reads the amount typed into Game.dialog's box and sends it through Bank as the stake for the
 * current room and table, unless it is above the local player's money.
 */
package unnamed;

import calrarel.CalraRel;

final class BuyQuantityAction implements Action {
   static {
      CalraRel.classLoaded("hl");
   }

   BuyQuantityAction(BaseScreen table) {
   }

   public final void execute() {
      try {
         int stake;
         // Negative amounts do nothing; non-numeric or empty text throws and is swallowed by the
         // catch below.
         if ((stake = Integer.parseInt(Game.dialog.box.getText())) >= 0) {
            Game.refresh();
            if (stake > GameMidlet.localPlayer.money) {
               // Shows the player's balance instead of sending.
               Game.showMessage(new StringBuffer("Bạn chỉ có ").append(GameMidlet.localPlayer.money).append(". Bạn chỉ có thể đặt tối đa được bao nhiêu đây.").toString(), true);
            } else {
               Bank.getInstance().sendStake(BaseScreen.roomId, BaseScreen.tableId, stake);
            }
         }
      } catch (Exception e) {
      }
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hl");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
