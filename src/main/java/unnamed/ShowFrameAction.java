package unnamed;

import calrarel.CalraRel;

final class ShowFrameAction implements ActionListener {
	@Override
	public final void run() {
		GameEngine.getInstance().sendNamedCommand(GameProtocol.roomId, GameProtocol.boardId,
				GameState.inputDialog.scroller.getText());
		GameState.closeDialog();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rw");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	ShowFrameAction(GameProtocol protocol) {
	}
	
}
