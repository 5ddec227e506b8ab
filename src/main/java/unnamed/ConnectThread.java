package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import calrarel.CalraRel;

final class ConnectThread implements Runnable {

	final GameSocket owner;

	private final String address;

	static {
		CalraRel.classLoaded("kd");
	}

	ConnectThread(GameSocket owner, String address) {
		this.owner = owner;
		this.address = address;
	}

	public final void run() {
		GameSocket.ready = false;
		(new Thread(new ConnectWatcher(this))).start();

		owner.connecting = true;

		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

		owner.connected = true;

		try {
			String string = address;
			ConnectThread thread = this;
			CalraRel.out.println(">" + string + "<");
			GameSocket.setSocket(thread.owner, (SocketConnection) Connector.open(string));
			GameSocket.setOutput(thread.owner, ((OutputConnection) GameSocket.getSocket(thread.owner)).openDataOutputStream());
			thread.owner.input = ((InputConnection) GameSocket.getSocket(thread.owner)).openDataInputStream();
			(new Thread(GameSocket.getSender(thread.owner))).start();
			thread.owner.readThread = new Thread(new MessageReaderTask(thread.owner));
			thread.owner.readThread.start();
			thread.owner.lastTime = System.currentTimeMillis();
			GameSocket.writeMessage(thread.owner, new Message2((byte) -27));
			thread.owner.connecting = false;
			GameNetwork.onConnectOk();
			return;
		} catch (Exception e) {
		}
		try {
			Thread.sleep(500L);
		} catch (InterruptedException e) {
		}
		if (GameSocket.ready)
			return;
		CalraRel.out.println("cannot connect to " + address);
		if (owner.listener != null) {
			owner.close2();
			owner.listener.game.connectToServer();
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("kd");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
