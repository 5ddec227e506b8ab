/*
 * Opens the message dialog with a prompt for the name of a friend to add, wires it to a
 * SearchPlayerAction for this friend list, and makes it the active overlay.
 */
package unnamed;

import calrarel.CalraRel;

final class uv implements Action2 {

	private FriendList friendList;

	static {
		CalraRel.classLoaded("uv");
	}

	uv(FriendList friendList) {
		this.friendList = friendList;
	}

	public final void execute() {
		va.messageDialog.show("Nhập tên bạn muốn thêm:", new SearchPlayerAction(this.friendList), 3);
		va.activeOverlay = va.messageDialog;
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("uv");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
