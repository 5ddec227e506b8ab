package unnamed;

import calrarel.CalraRel;

final class ClearInputAction implements ActionListener {
	private Dialog owner;

	@Override
	public final void run() {
		Dialog dialog = owner;
		dialog.input.clear();
		if (dialog.input.getText().equals("")) {
			dialog.open = false;
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rk");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	
	ClearInputAction(Dialog dialog) {
		this.owner = dialog;
	}
	
}
