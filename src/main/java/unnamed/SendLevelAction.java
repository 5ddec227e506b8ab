/*
 * Sends a seat count for the current room and table, derived from a position passed at
 * construction.
 */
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
		// Offset by two: position 0 sends 2 and position 2 sends 4.
		ServerSender.getInstance().sendSeatCount(GameScreen.roomId, GameScreen.tableId, index + 2);
	}
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sh");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
