/*
 * Asks the player to confirm leaving the guild, warning of a possible penalty; the confirm
 * callback is a ReturnToMenuAction2 built around this action.
 */
package unnamed;

import calrarel.CalraRel;

final class MenuParent implements Action2 {
	@Override
	public final void execute() {
		va.showConfirm("Rời bang hội bạn có thể bị phạt, bạn có muốn rời không?", new ReturnToMenuAction2(this));
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sc");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	MenuParent(GuildScreen guildScreen) {
	}
	
}
