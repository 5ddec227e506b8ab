package unnamed;

import calrarel.CalraRel;

final class CloseAction3 implements Action {
	private fh owner;

	@Override
	public final void execute() {
		owner.hide();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("s");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	CloseAction3(fh screen) {
		this.owner = screen;
	}
	
}
