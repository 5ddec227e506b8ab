package unnamed;

import calrarel.CalraRel;

final class ji implements Action {

	private final ChatItem sourceMessage;

	static {
		CalraRel.classLoaded("ji");
	}

	ji(Painter shop, ChatItem sourceMessage) {
		this.sourceMessage = sourceMessage;
	}

	public final void execute() {
		String cmd = sourceMessage.url + GameMidlet.localPlayer.getName();
		Game
				.showMessage("Không thể gửi tin nhắn. Xin soạn tin: "
						+ cmd.toUpperCase() + " gửi đến " + sourceMessage.text);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ji");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
