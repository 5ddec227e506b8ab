/*
 * When a text message can't be sent, tells the player to type offer.code followed by their name,
 * upper-cased, and send it to offer.number.
 */
package unnamed;

import calrarel.CalraRel;

final class ji implements Action {

	private final ChatItem offer;

	static {
		CalraRel.classLoaded("ji");
	}

	ji(Painter shop, ChatItem offer) {
		this.offer = offer;
	}

	public final void execute() {
		String code = offer.code + GameMidlet.localPlayer.getName();
		Game
				.showMessage("Không thể gửi tin nhắn. Xin soạn tin: "
						+ code.toUpperCase() + " gửi đến " + offer.number);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ji");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
