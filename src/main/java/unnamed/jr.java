package unnamed;

import calrarel.CalraRel;

final class jr implements Action {

	private ChatPanel owner;

	static {
		CalraRel.classLoaded("jr");
	}

	jr(ChatPanel owner) {
		this.owner = owner;		
	}

	public final void execute() {
		this.owner.panel.setText("");
		this.owner.visible = false;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jr");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
