/*
 * Shows a message that the registration SMS could not be sent, asking the player to check their
 * balance and restart the game.
 */
package unnamed;

import calrarel.CalraRel;

final class RegisterFailAction implements Action2 {

	@Override
	public final void execute() {
		va.showMessage("Không thể gởi tin nhắn đăng ký. Xin kiểm tra tiền và thử khởi động lại game.");
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rg");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}

	RegisterFailAction(LoginScreen2 parent) {
	}
	
}
