package unnamed;

import calrarel.CalraRel;

final class ShowCharacterAction implements ActionListener {
	private ShowCharacterNameAction parent;
	
	@Override
	public final void run() {
		this.parent.clan.showInvitePrompt(GameState.inputDialog.scroller.getText());
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rv");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	
	ShowCharacterAction(ShowCharacterNameAction nameAction) {
		this.parent = nameAction;
	}
	
}
