/*
 * Sends platform request type 3 with no payload through the shared ServerSender; the screen passed
 * to the constructor is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class ClearSelectionAction implements Action2 {
	@Override
	public final void execute() {
		ServerSender.getInstance().sendPlatformRequest((byte)3, null);
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sd");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	ClearSelectionAction(ItemGridScreen mainMenu) {
	}
	
}
