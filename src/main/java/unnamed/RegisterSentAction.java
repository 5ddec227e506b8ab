/*
 * Once the registration SMS has been sent, tells the player to exit and wait for an incoming
 * message, then empties the login screen's smsText.
 */
package unnamed;

import calrarel.CalraRel;

final class RegisterSentAction implements Action2 {
	private LoginScreen2 registration;
	@Override
	public final void execute() {
		va.showMessage("Đã gửi thông tin đăng ký. Xin thoát game, chờ giây lát và kiểm tra tin nhắn đến.");
		registration.smsText = "";
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("re");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}

	RegisterSentAction(LoginScreen2 parent) {
		this.registration = parent;
	}
	
}
