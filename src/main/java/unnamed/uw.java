/*
 * Refreshes the friend list by sending the server request that matches its mode, then shows a
 * cancelable "getting list" message.
 */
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
			ServerSender.getInstance().requestPlayerSearch(friendList.name);
			va.showCancelMessage("Lấy danh sách..");
		} else if (friendList.mode == 1) {
			ServerSender.getInstance().sendMoneyTransfer(friendList.name, friendList.page);
			va.showCancelMessage("Lấy danh sách..");
		} else if (friendList.mode == 4) {
			ServerSender.getInstance().requestGuildList();
			va.showCancelMessage("Lấy danh sách..");
		} else if (friendList.mode == 3 && friendList.entries.size() > 0) {
			Player3 player = (Player3) friendList.entries.elementAt(0);
			ServerSender.getInstance().requestGuildMembers(player.guildEmblem.frameIndex, friendList.page);
			va.showCancelMessage("Lấy danh sách..");
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("uw");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
