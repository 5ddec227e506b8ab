/*
 * Changes the password from three fields: current, new and repeated new. The checks run in order
 * and stop at the first failure with a message; only when all pass is the change sent to Bank and
 * the current state's left command run.
 */
package unnamed;

import calrarel.CalraRel;

final class jo implements Action {

	private final BoxLayout[] inputs;

	static {
		CalraRel.classLoaded("jo");
	}

	jo(MainMenuScreen mainMenu, BoxLayout[] inputs) {
		this.inputs = inputs;
	}

	public final void execute() {
		if (this.inputs[0].getText().equals("")) {
			Game.showMessage("Bạn chưa nhập mật khẩu hiện tại.");
			return;
		}
		if (this.inputs[1].getText().equals("")) {
			Game.showMessage("Bạn chưa nhập mật khẩu mới.");
			return;
		}
		if (this.inputs[2].getText().equals("")) {
			Game.showMessage("Bạn chưa nhập lại mật khẩu mới.");
			return;
		}
		if (!this.inputs[0].getText().equals(Game.account.password)) {
			Game.showMessage("Mật khẩu hiện tại không đúng.");
			return;
		}
		if (!this.inputs[1].getText().equals(this.inputs[2].getText())) {
			Game.showMessage("Hai mật khẩu mới phải giống nhau.");
			return;
		}
		// Being last, this check is only reached once the current password is correct and both new
		// fields match.
		if (this.inputs[0].getText().equals(this.inputs[1].getText())) {
			Game.showMessage("Mật khẩu mới phải khác mật khẩu củ.");
			return;
		}
		Bank.getInstance().changePassword(7,
				this.inputs[0].getText(), this.inputs[1].getText());
		GameState.getInstance().leftCommand.task.execute();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jo");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
