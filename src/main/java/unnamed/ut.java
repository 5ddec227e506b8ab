package unnamed;

import calrarel.CalraRel;

final class ut implements ActionListener {

	static {
		CalraRel.classLoaded("ut");
	}

	ut(ItemGridScreen screen) {
	}

	public final void execute() {
		ServerSender.getInstance().sendText96(GameCanvas3.inputDialog.scroller.getText());
		GameCanvas3.showWaiting();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ut");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
