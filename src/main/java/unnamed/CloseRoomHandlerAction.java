package unnamed;

import calrarel.CalraRel;

final class CloseRoomHandlerAction implements Action2 {
	private GameScreen room;
	@Override
	public final void execute() {
		room.askPassword();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sb");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	CloseRoomHandlerAction(GameScreen room) {
		this.room = room;
	}
	
}
