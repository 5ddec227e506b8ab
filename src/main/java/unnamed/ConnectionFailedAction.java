/*
 * Action for a failed connection: it shows a fixed message, leaves GameActions.currentTable if one
 * is set, calls forgetLists on the DialogManager, then shows va.loginScreen and calls
 * va.closeDialog.
 */
package unnamed;

import calrarel.CalraRel;

final class ConnectionFailedAction implements Action2 {

	static {
		CalraRel.classLoaded("pu");
	}

	ConnectionFailedAction(GameActions actions) { }

	public final void execute() {
		va.showMessage("K\u1ebft n\u1ed1i th\u1ea5t b\u1ea1i. Xin ki\u1ec3m tra \u0111\u01b0\u1eddng truy\u1ec1n.");
        if (GameActions.currentTable != null) {
            GameActions.currentTable.leave();
        }
        DialogManager.getInstance().forgetLists();
        va.loginScreen.show();
        va.closeDialog();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("pu");
	}

	public static void staticSuperCleaningRoutine() {}
}
