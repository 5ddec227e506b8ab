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
		String cmd = offer.url + GameMidlet.localPlayer.getName();
		Game
				.showMessage("Không thể gửi tin nhắn. Xin soạn tin: "
						+ cmd.toUpperCase() + " gửi đến " + offer.text);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ji");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
