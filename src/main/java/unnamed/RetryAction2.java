/*
 * Shows the chat screen's previous screen again; the link is kept, so the action can run more than
 * once.
 */
package unnamed;

import calrarel.CalraRel;

final class RetryAction2 implements Action2 {
	private ChatScreen owner;

	@Override
	public final void execute() {
		this.owner.previous.show();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ri");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	
	RetryAction2(ChatScreen chatScreen) {
		this.owner = chatScreen;
	}
	
}
