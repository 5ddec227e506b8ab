package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

final class ClanMenuAction2 implements ActionListener {
	private GuildScreen clan;
	@Override
	public final void run() {
		GuildScreen ui = this.clan;
		Vector cmds = new Vector();
		cmds.addElement(new Command2("Xem thành viên",
				new ViewMembersAction(ui)));
		if (!GameMidlet2.session.vip && GameMidlet2.session.chatBubble.clanId == GuildScreen.guildInfo.clan.clanId) {
			cmds.addElement(ui.leaveButton);
		}

		cmds.addElement(ui.infoButton);
		cmds.addElement(ui.topButton);
		GameState.menu.show(cmds, 0);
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
		this.clan = guildScreen;
	}
	
}
