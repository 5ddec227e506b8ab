package unnamed;

import calrarel.CalraRel;

final class MenuParent implements ActionListener {
	@Override
	public final void run() {
		GameState.showConfirm("Rời bang hội bạn có thể bị phạt, bạn có muốn rời không?", new ReturnToMenuAction2(this));
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sc");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	MenuParent(GuildScreen parent) {
	}
	
}
