package unnamed;

import calrarel.CalraRel;

final class ClearSelectionAction implements ActionListener {
	@Override
	public final void run() {
		GameEngine.getInstance().sendByteAndText((byte)3, null);
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sd");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	ClearSelectionAction(MenuHost menuHost) {
	}
	
}
