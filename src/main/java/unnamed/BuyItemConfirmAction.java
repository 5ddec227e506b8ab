/*
 * Asks the user to confirm buying one item. execute builds a prompt from the item's price followed
 * by Config.coinName. It passes that prompt to va.showConfirm together with a uq made from this
 * action and the same item.
 */
package unnamed;

import calrarel.CalraRel;

final class BuyItemConfirmAction implements Action2 {
   private final ItemInfo item;

   static {
      CalraRel.classLoaded("uo");
   }

   BuyItemConfirmAction(DialogManager shop, ItemInfo item) {
      this.item = item;
   }

   public final void execute() {
      va.showConfirm(
         new StringBuffer().append("Bạn có muốn mua vật phẩm này với giá ").append(this.item.price).append(Config.coinName).append(" không ?").toString(),
         new uq(this, this.item)
      );
   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("uo");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
