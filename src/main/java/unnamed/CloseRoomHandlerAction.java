/*
 * Calls askPassword on the game screen given at construction; unlike CloseRoomAction it holds the
 * table itself.
 */
package unnamed;

import calrarel.CalraRel;

final class CloseRoomHandlerAction implements Action2 {
	private GameScreen table;
	@Override
	public final void execute() {
		table.askPassword();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sb");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	CloseRoomHandlerAction(GameScreen table) {
		this.table = table;
	}
	
}
