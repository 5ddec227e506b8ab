package unnamed;

import calrarel.CalraRel;

final class uv implements ActionListener {

	private FriendList friendList;

	static {
		CalraRel.classLoaded("uv");
	}

	uv(FriendList friendList) {
		this.friendList = friendList;
	}

	public final void execute() {
		FriendList list = this.friendList;
		GameCanvas3.inputDialog.show("Nhập tên bạn muốn thêm:", new SearchPlayerAction(list), 3);
		GameCanvas3.activeOverlay = GameCanvas3.inputDialog;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("uv");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
