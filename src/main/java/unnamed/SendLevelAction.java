package unnamed;

import calrarel.CalraRel;

final class SendLevelAction implements Action2 {

	private final int index;

	static {
		CalraRel.classLoaded("sh");
	}
	
	SendLevelAction(GameScreen screen, int index) {
		this.index = index;
	}
	
	public final void execute() {		
		GameEngine.getInstance().sendThreeBytes(GameScreen.selectedType, GameScreen.selectedId, index + 2);
	}
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sh");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
