/*
 * Shows a notice once a top-up is done: wait for the confirming message, and at most 3 top-ups in
 * 5 minutes and fewer than 10 a day.
 */
package unnamed;

import calrarel.CalraRel;

final class jg implements Action {

	static {
		CalraRel.classLoaded("jg");
	}

	jg(Painter shop) {
	}

	public final void execute() {
		Game
				.showMessage(
						"Đã nạp tiền xong. Xin chờ tin nhắn xác nhận. Lưu ý bạn chỉ nạp được 3 lần trong 5 phút và ít hơn 10 lần trong 1 ngày.");
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jg");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
