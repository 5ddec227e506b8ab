package unnamed;

import calrarel.CalraRel;

final class ReturnToMenuAction2 implements Action2 {	

	static {
		CalraRel.classLoaded("sf");
	}

	ReturnToMenuAction2(LeaveClanAction2 owner) {
	}

	public final void execute() {
		GameEngine.getInstance().sendCommand80();
		GameState.closeDialog();
	}
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sf");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
