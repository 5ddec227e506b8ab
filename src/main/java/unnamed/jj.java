/*
 * Checks that the serial field inputs[0] and the card-number field inputs[1] are non-empty,
 * showing a message for the first empty one, then submits both with cardCode to Bank and closes
 * the screen.
 */
package unnamed;

import calrarel.CalraRel;

final class jj implements Action {

	private final BoxLayout[] inputs;

	private final String cardCode;

	static {
		CalraRel.classLoaded("jj");
	}

	jj(Painter shop, BoxLayout[] inputs, String cardCode) {
		this.inputs = inputs;
		this.cardCode = cardCode;
	}

	public final void execute() {
		if (this.inputs[0].getText().equals("")) {
			Game.showMessage("Bạn phải nhập số seri.");
			return;
		}
		if (this.inputs[1].getText().equals("")) {
			Game.showMessage("Bạn phải nhập mã số thẻ.");
			return;
		}
		Bank.getInstance().submitCard(cardCode, this.inputs[0].getText(),
				this.inputs[1].getText());
		Game.closeScreen();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jj");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
