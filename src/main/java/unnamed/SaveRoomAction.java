/*
 * Calls removePassword on the game screen supplied at construction whenever the action executes.
 */
package unnamed;

import calrarel.CalraRel;

final class SaveRoomAction implements Action2 {
	private GameScreen table;

	@Override
	public final void execute() {
		table.removePassword();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ru");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	
	SaveRoomAction(GameScreen screen) {
		this.table = screen;
	}
	
}
