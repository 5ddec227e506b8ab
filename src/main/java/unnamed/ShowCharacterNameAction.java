package unnamed;

import calrarel.CalraRel;

final class ShowCharacterNameAction implements ActionListener {
	final GuildScreen clan;
	
	@Override
	public final void run() {
		GameState.inputDialog.show("Tên nhân vật: ",
					 new ShowCharacterAction(this), 3);
		GameState.activeOverlay = GameState.inputDialog;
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
		this.clan = guildScreen;
	}
	
}
