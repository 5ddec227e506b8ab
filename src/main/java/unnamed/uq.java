package unnamed;

import calrarel.CalraRel;

final class uq implements ActionListener {

	private final ItemInfo target;

	static {
		CalraRel.classLoaded("uq");
	}

	uq(BuyItemConfirmAction confirmAction, ItemInfo target) {
		this.target = target;
	}

	public final void execute() {
		if (DialogManager.mode == 1) {
			ServerSender.getInstance().sendShortAndByteB((int) target.data.id, 2);
		} else if (DialogManager.mode == 2) {
			ServerSender.getInstance().sendShortAndByte(target.data.id, 2);
		}
		GameCanvas3.showWaiting();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("uq");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
