/*
 * Opens the shared message dialog asking for a character name, with a ShowCharacterAction as its
 * confirm action. It then makes that dialog the active overlay. The guild screen is kept for the
 * confirm step to use.
 */
package unnamed;

import calrarel.CalraRel;

final class ShowCharacterNameAction implements Action2 {
	final GuildScreen guildScreen;
	
	@Override
	public final void execute() {
		va.messageDialog.show("Tên nhân vật: ",
					 new ShowCharacterAction(this), 3);
		va.activeOverlay = va.messageDialog;
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rt");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	ShowCharacterNameAction(GuildScreen guildScreen) {
		this.guildScreen = guildScreen;
	}
	
}
