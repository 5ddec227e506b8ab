package unnamed;

import calrarel.CalraRel;

final class jk implements Action {

	static {
		CalraRel.classLoaded("jk");
	}

	jk(ScreenOwner screenOwner) {
	}

	public final void execute() {
		ClanScreen.getInstance().topButton.task.execute();
		Game.redraw();

	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jk");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
