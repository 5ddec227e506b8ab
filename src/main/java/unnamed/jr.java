/*
 * Empties the chat panel's input text and hides the panel; the panel is kept from construction.
 */
package unnamed;

import calrarel.CalraRel;

final class jr implements Action {

	private ChatPanel chatPanel;

	static {
		CalraRel.classLoaded("jr");
	}

	jr(ChatPanel chatPanel) {
		this.chatPanel = chatPanel;		
	}

	public final void execute() {
		this.chatPanel.panel.setText("");
		this.chatPanel.visible = false;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("jr");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
