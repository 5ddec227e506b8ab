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
		GameSocket.timedOut = false;
		(new Thread(new ConnectWatcher(this))).start();

		owner.connecting = true;

		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

		owner.connected = true;

		try {
			CalraRel.out.println(">" + address + "<");
			GameSocket.setSocket(owner, (SocketConnection) Connector.open(address));
			GameSocket.setOutput(owner, ((OutputConnection) GameSocket.getSocket(owner)).openDataOutputStream());
			owner.input = ((InputConnection) GameSocket.getSocket(owner)).openDataInputStream();
			(new Thread(GameSocket.getSender(owner))).start();
			owner.readThread = new Thread(new MessageReaderTask(owner));
			owner.readThread.start();
			owner.lastTime = System.currentTimeMillis();
			GameSocket.writeMessage(owner, new Message2((byte) -27));
			owner.connecting = false;
			GameNetwork.onConnectOk();
			return;
		} catch (Exception e) {
		}
		try {
			Thread.sleep(500L);
		} catch (InterruptedException e) {
		}
		if (GameSocket.timedOut)
			return;
		CalraRel.out.println("cannot connect to " + address);
		if (owner.listener != null) {
			owner.close();
			owner.listener.network.connectToServer();
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("kd");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
