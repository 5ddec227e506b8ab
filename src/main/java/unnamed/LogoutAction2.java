/*
 * Requests the guild list from the server; the guild screen given to the constructor is not kept.
 */
package unnamed;

import calrarel.CalraRel;

final class LogoutAction2 implements Action2 {
	@Override
	public final void execute() {
		ServerSender.getInstance().requestGuildList();
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rz");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	LogoutAction2(GuildScreen guildScreen) {
	}
	
}
