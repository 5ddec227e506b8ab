package unnamed;

import calrarel.CalraRel;

final class ReloadAction4 implements ActionListener {
	
	public final void run() {
		GameState.closeDialog();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rf");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}

	ReloadAction4(GameManager screen) {
	}
	
}
