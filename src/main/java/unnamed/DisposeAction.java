package unnamed;

import calrarel.CalraRel;

final class DisposeAction implements Action2 {
	private GuildScreen owner;
	@Override
	public final void execute() {
		owner.previous.show();
		owner.previous = null;
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ro");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	
	DisposeAction(GuildScreen screen) {
		this.owner = screen;
	}
	
}
