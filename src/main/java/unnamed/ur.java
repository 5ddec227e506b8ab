/*
 * Validates a change-password form of three fields: current password, new password and the
 * repeated new password. Only when every check passes does it send the change request to the
 * server and run the popup menu's left command.
 */
package unnamed;

import calrarel.CalraRel;

final class ur implements Action2 {

	private final Button[] passwordFields;

	static {
		CalraRel.classLoaded("ur");
	}

	ur(ItemGridScreen screen, Button[] passwordFields) {
		this.passwordFields = passwordFields;
	}

	public final void execute() {
		// Checks stop at the first failure, so one message is shown at a time: empty fields first,
		// then the current password against the login screen's pending password, then the two new
		// entries must match and must differ from the current password.
		if (passwordFields[0].getText().equals("")) {
			va.showMessage("Bạn chưa nhập mật khẩu hiện tại.");
		} else if (passwordFields[1].getText().equals("")) {
			va.showMessage("Bạn chưa nhập mật khẩu mới.");
		} else if (passwordFields[2].getText().equals("")) {
			va.showMessage("Bạn chưa nhập lại mật khẩu mới.");
		} else if (!passwordFields[0].getText().equals(va.loginScreen.pendingPassword)) {
			va.showMessage("Mật khẩu hiện tại không đúng.");
		} else if (!passwordFields[1].getText().equals(passwordFields[2].getText())) {
			va.showMessage("Hai mật khẩu mới phải giống nhau.");
		} else if (passwordFields[0].getText().equals(passwordFields[1].getText())) {
			va.showMessage("Mật khẩu mới phải khác mật khẩu củ.");
		} else {
			ServerSender.getInstance().sendChangePassword((byte) 7, passwordFields[0].getText(), passwordFields[1].getText());
			PopupMenuScreen.getInstance().leftCommand.task.execute();
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ur");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
