package unnamed;

import calrarel.CalraRel;

final class DisposeAction implements ActionListener {
	private GuildScreen owner;
	@Override
	public final void run() {
		owner.parent.show();
		owner.parent = null;
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ro");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	
	DisposeAction(GuildScreen parent) {
		this.owner = parent;
	}
	
}
