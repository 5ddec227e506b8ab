/*
 * Confirm step of the invite prompt: reads the name typed into the shared message dialog and
 * passes it to showInvitePrompt on the guild screen held by the parent action.
 */
package unnamed;

import calrarel.CalraRel;

final class ShowCharacterAction implements Action2 {
	private ShowCharacterNameAction parent;
	
	@Override
	public final void execute() {
		this.parent.guildScreen.showInvitePrompt(va.messageDialog.input.getText());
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
