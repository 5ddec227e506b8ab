package unnamed;

import calrarel.CalraRel;

final class uw implements ActionListener {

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
			GameCanvas3.showCancelMessage("Lấy danh sách..");
		} else if (friendList.mode == 1) {
			ServerSender.getInstance().sendTextAndInt(friendList.name, friendList.page);
			GameCanvas3.showCancelMessage("Lấy danh sách..");
		} else if (friendList.mode == 4) {
			ServerSender.getInstance().sendCommand83();
			GameCanvas3.showCancelMessage("Lấy danh sách..");
		} else if (friendList.mode == 3 && friendList.players.size() > 0) {
			Player3 player = (Player3) friendList.players.elementAt(0);
			ServerSender.getInstance().sendIdAndText(player.chatBubble.id, friendList.name);
			GameCanvas3.showCancelMessage("Lấy danh sách..");
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("uw");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
