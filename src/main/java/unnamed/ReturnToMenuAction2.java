/*
 * Sends a leave-guild request to the server, then closes the dialog; the owner argument is not
 * kept.
 */
package unnamed;

import calrarel.CalraRel;

final class ReturnToMenuAction2 implements Action2 {	

	static {
		CalraRel.classLoaded("sf");
	}

	ReturnToMenuAction2(MenuParent owner) {
	}

	public final void execute() {
		ServerSender.getInstance().sendLeaveGuild();
		va.closeDialog();
	}
	
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sf");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
