/*
 * Asks the user to confirm buying an item, with a prompt built from the formatted price and the
 * configured coin name. A yes answer is handled by a SelectItemAction that carries the same item.
 */
package unnamed;

import calrarel.CalraRel;

final class us implements Action2 {

	private final ItemInfo item;

	static {
		CalraRel.classLoaded("us");
	}

	us(DialogManager shop, ItemInfo item) {
		this.item = item;
	}

	public final void execute() {
		va.showConfirm(new StringBuffer("Bạn có muốn mua vật phẩm này với giá ").append(va.formatNumber(item.price)).append(Config.coinName).append(" không ?").toString(), new SelectItemAction(this, item));
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("us");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
