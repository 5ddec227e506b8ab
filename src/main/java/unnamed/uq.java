/*
 * Sends the purchase request for a confirmed item. It uses the shop dialog's mode to choose
 * between the buy-item and buy-avatar requests, and passes the item's icon frame index in either
 * case.
 */
package unnamed;

import calrarel.CalraRel;

final class uq implements Action2 {

	private final ItemInfo item;

	static {
		CalraRel.classLoaded("uq");
	}

	uq(BuyItemConfirmAction confirmAction, ItemInfo item) {
		this.item = item;
	}

	public final void execute() {
		// Only modes 1 and 2 send a request; any other mode sends nothing but still reaches
		// showWaiting.
		if (DialogManager.mode == 1) {
			ServerSender.getInstance().buyItem(item.icon.frameIndex, 2);
		} else if (DialogManager.mode == 2) {
			ServerSender.getInstance().buyAvatar(item.icon.frameIndex, 2);
		}
		va.showWaiting();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("uq");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
