/*
 * Builds the guild screen's command menu and opens it at the first entry. A view-members entry is
 * always added. The screen's leave button is added only for a non-owner whose own emblem frame
 * matches the displayed guild's. The info and top buttons follow.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class ClanMenuAction2 implements Action2 {
	private GuildScreen guildScreen;
	@Override
	public final void execute() {
		GuildScreen screen = this.guildScreen;
		Vector cmds = new Vector();
		cmds.addElement(new Message3("Xem thành viên",
				new ViewMembersAction(screen)));
		if (!GameMidlet2.session.guildOwner && GameMidlet2.session.guildEmblem.frameIndex == GuildScreen.guild.emblem.frameIndex) {
			cmds.addElement(screen.leaveButton);
		}

		cmds.addElement(screen.infoButton);
		cmds.addElement(screen.topButton);
		va.menu.init(cmds, 0);
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rp");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	ClanMenuAction2(GuildScreen guildScreen) {
		this.guildScreen = guildScreen;
	}
	
}
