package unnamed;

import calrarel.CalraRel;

final class RefreshAction5 implements ActionListener {
	public final void run() {
		GameState.closeDialog();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rd");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	RefreshAction5(GameManager screen) {
	}
	
}
