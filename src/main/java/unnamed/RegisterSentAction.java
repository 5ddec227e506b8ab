package unnamed;

import calrarel.CalraRel;

final class RegisterSentAction implements ActionListener {
	private GameMenu registration;
	@Override
	public final void run() {
		GameState.showMessage("Đã gửi thông tin đăng ký. Xin thoát game, chờ giây lát và kiểm tra tin nhắn đến.");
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

	RegisterSentAction(GameMenu parent) {
		this.registration = parent;
	}
	
}
