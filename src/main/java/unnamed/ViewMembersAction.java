/*
 * Requests the member list of the guild shown on the guild screen, identified by the emblem frame
 * index of the static GuildScreen.guild.
 */
package unnamed;

import calrarel.CalraRel;

final class ViewMembersAction implements Action2 {
	private GuildScreen guildScreen;
	
	@Override
	public final void execute() {
		GuildScreen.requestMembers(GuildScreen.guild.emblem.frameIndex);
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
		this.guildScreen = guildScreen;
	}
	
}
