package unnamed;

import calrarel.CalraRel;

final class uq implements Action2 {

	private final ItemInfo target;

	static {
		CalraRel.classLoaded("uq");
	}

	uq(BuyItemConfirmAction confirmAction, ItemInfo target) {
		this.target = target;
	}

	public final void execute() {
		if (DialogManager.mode == 1) {
			ServerSender.getInstance().buyItem(target.icon.frameIndex, 2);
		} else if (DialogManager.mode == 2) {
			ServerSender.getInstance().buyAvatar(target.icon.frameIndex, 2);
		}
		va.showWaiting();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("uq");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
