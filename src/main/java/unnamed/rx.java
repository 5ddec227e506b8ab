/*
 * Builds a web address from the session's name and guild emblem frame index and passes it to the
 * platform with platformRequest. It then ends the app. If the platform cannot open the address,
 * the exception is dropped and the app keeps running.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import calrarel.CalraRel;

final class rx implements Action2 {
	@Override
	public final void execute() {
		try {
			GameMidlet2.instance.platformRequest(new StringBuffer()
					.append("http://wap.game.example/clan.php?username=")
					.append(GameMidlet2.session.name).append("&clanid=")
					.append(GameMidlet2.session.guildEmblem.frameIndex).toString());
			GameMidlet2.instance.notifyDestroyed();
		} catch (ConnectionNotFoundException exception) {
		}
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rx");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}
	rx(GuildScreen guildScreen) {
	}
	
}
