/*
 * Returns to the guild screen's previous screen and clears that link, so previous must be set
 * again before the action can run a second time.
 */
package unnamed;

import calrarel.CalraRel;

final class DisposeAction implements Action2 {
	private GuildScreen guildScreen;
	@Override
	public final void execute() {
		guildScreen.previous.show();
		guildScreen.previous = null;
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ro");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	
	DisposeAction(GuildScreen guildScreen) {
		this.guildScreen = guildScreen;
	}
	
}
