package unnamed;

import calrarel.CalraRel;

final class ViewMembersAction implements ActionListener {
	private GuildScreen clan;
	
	@Override
	public final void run() {
		GuildScreen.joinGuild(GuildScreen.guildInfo.clan.clanId);
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rj");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	ViewMembersAction(GuildScreen guildScreen) {
		this.clan = guildScreen;
	}
	
}
