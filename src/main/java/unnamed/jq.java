package unnamed;

import calrarel.CalraRel;

final class jq implements Action {

	static {
		CalraRel.classLoaded("jq");
	}

	jq(ScreenOwner screenOwner) {
	}

	public final void execute() {
		Bank.getInstance().refreshCard(Game.selection.card.getId());
		Game.closeScreen();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jq");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
