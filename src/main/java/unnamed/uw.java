package unnamed;

import calrarel.CalraRel;

final class uw implements Action2 {

	private FriendList friendList;

	static {
		CalraRel.classLoaded("uw");
	}

	uw(FriendList friendList) {
		this.friendList = friendList;
	}

	public final void execute() {
		if (friendList.mode == 0) {
			ServerSender.getInstance().sendTextCommand36(friendList.name);
			va.showCancelMessage("Lấy danh sách..");
		} else if (friendList.mode == 1) {
			ServerSender.getInstance().sendTextAndInt(friendList.name, friendList.page);
			va.showCancelMessage("Lấy danh sách..");
		} else if (friendList.mode == 4) {
			ServerSender.getInstance().sendCommand83();
			va.showCancelMessage("Lấy danh sách..");
		} else if (friendList.mode == 3 && friendList.entries.size() > 0) {
			Player3 player = (Player3) friendList.entries.elementAt(0);
			ServerSender.getInstance().sendShortByte82(player.chatBubble.frameIndex, friendList.page);
			va.showCancelMessage("Lấy danh sách..");
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("uw");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
