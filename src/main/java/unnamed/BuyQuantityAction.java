package unnamed;

import calrarel.CalraRel;

final class BuyQuantityAction implements Action {
   static {
      CalraRel.classLoaded("hl");
   }

   BuyQuantityAction(BaseScreen screen) {
   }

   public final void execute() {
      try {
         int quantity;
         if ((quantity = Integer.parseInt(Game.inputScreen.box.getText())) >= 0) {
            Game.refresh();
            if (quantity > GameMidlet.profile.maxCount) {
               Game.showMessage(new StringBuffer("Bạn chỉ có ").append(GameMidlet.profile.ownedCount).append(". Bạn chỉ có thể đặt tối đa được bao nhiêu đây.").toString(), true);
            } else {
               Bank.getInstance().buy(BaseScreen.playerIndex, BaseScreen.boardIndex, quantity);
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
