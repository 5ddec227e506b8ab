/*
 * Asks to confirm buying the item at its money price, formatted by Game.formatMoney with the
 * currency name; confirming runs SendInviteAction with the item.
 */
package unnamed;

import calrarel.CalraRel;

final class jp implements Action {

	private final ItemRecord item;

	static {
		CalraRel.classLoaded("jp");
	}

	jp(Painter shop, ItemRecord item) {
		this.item = item;
	}

	public final void execute() {
		Game.showConfirm("Bạn có muốn mua vật phẩm này với giá "+
				Game.formatMoney(this.item.moneyPrice)+
				TextConstants.currencyName+" không ?", new SendInviteAction(this, item));
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jp");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
