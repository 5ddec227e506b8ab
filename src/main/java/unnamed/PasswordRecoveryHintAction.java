package unnamed;

import calrarel.CalraRel;

final class PasswordRecoveryHintAction implements ActionListener {
	@Override
	public final void run() {
		GameState.showMessage("Bạn phải dùng số điện thoại đăng ký tài khoản để lấy lại mật khẩu.");
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rc");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	PasswordRecoveryHintAction(GameMenu parent) {
	}
	
}
