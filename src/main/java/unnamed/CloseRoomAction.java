/*
 * Calls askPassword on the table held by the owner given at construction, looking the table up
 * only when the action runs.
 */
package unnamed;

import calrarel.CalraRel;

final class CloseRoomAction implements Action2 {
	private vk owner;

	@Override
	public final void execute() {
		owner.table.askPassword();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rn");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	
	CloseRoomAction(vk menu) {
		this.owner = menu;
	}
	
}
