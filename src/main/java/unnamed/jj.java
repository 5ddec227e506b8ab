package unnamed;

import calrarel.CalraRel;

final class jj implements Action {

	private final BoxLayout[] inputs;

	private final String serviceCode;

	static {
		CalraRel.classLoaded("jj");
	}

	jj(Painter shop, BoxLayout[] inputs, String serviceCode) {
		this.inputs = inputs;
		this.serviceCode = serviceCode;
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
		Bank.getInstance().submitCard(serviceCode, this.inputs[0].getText(),
				this.inputs[1].getText());
		Game.closeScreen();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jj");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
