/*
 * Shows a message that the phone number registered with the account is needed to recover the
 * password; nothing is sent to the server.
 */
package unnamed;

import calrarel.CalraRel;

final class PasswordRecoveryHintAction implements Action2 {
	@Override
	public final void execute() {
		va.showMessage("Bạn phải dùng số điện thoại đăng ký tài khoản để lấy lại mật khẩu.");
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rc");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	PasswordRecoveryHintAction(LoginScreen2 parent) {
	}
	
}
