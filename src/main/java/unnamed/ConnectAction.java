/*
 * If the network client is not connected, shows a cancellable connecting message and starts the
 * connection; otherwise shows the waiting indicator. In both cases it then sends platform request
 * type 4 with the message given at construction.
 */
package unnamed;

import calrarel.CalraRel;

final class ConnectAction implements Action2 {
	private final String message;
	@Override
	public final void execute() {
		if (!NetworkClient.getInstance().connected) {
			va.showCancelMessage("Đang kết nối");
			va.connect();
		} else {
			va.showWaiting();
		}
		ServerSender.getInstance().sendPlatformRequest((byte)4, message);
	}
	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("rb");
	}
	public static void staticSuperCleaningRoutine() {
	}
	static {
		staticClinitSuperClone();
	}

	ConnectAction(LoginScreen2 parent, String message) {
		this.message = message;
	}
	
}
