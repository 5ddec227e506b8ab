/*
 * Connects a GameSocket to an address on its own thread. It opens the socket and both data
 * streams, starts the sender and reader threads, sends an opening message and reports success to
 * GameNetwork. A ConnectWatcher thread runs alongside. Any failure falls to a half-second wait,
 * and the failure is reported only if GameSocket.timedOut is still false by then.
 */
package unnamed;

import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import calrarel.CalraRel;

final class ConnectThread implements Runnable {

	final GameSocket connection;

	private final String address;

	static {
		CalraRel.classLoaded("kd");
	}

	ConnectThread(GameSocket connection, String address) {
		this.connection = connection;
		this.address = address;
	}

	public final void run() {
		// Cleared before the watcher starts, so a timeout left from an earlier attempt cannot
		// suppress this attempt's failure report at the check below.
		GameSocket.timedOut = false;
		(new Thread(new ConnectWatcher(this))).start();

		connection.connecting = true;

		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

		connection.connected = true;

		try {
			CalraRel.out.println(">" + address + "<");
			// Any exception from here up to the return, including a failed cast, skips to the
			// failure path below.
			GameSocket.setSocket(connection, (SocketConnection) Connector.open(address));
			GameSocket.setOutput(connection, ((OutputConnection) GameSocket.getSocket(connection)).openDataOutputStream());
			connection.input = ((InputConnection) GameSocket.getSocket(connection)).openDataInputStream();
			(new Thread(GameSocket.getSender(connection))).start();
			connection.readThread = new Thread(new MessageReaderTask(connection));
			connection.readThread.start();
			connection.lastTime = System.currentTimeMillis();
			GameSocket.writeMessage(connection, new Message2((byte) -27));
			connection.connecting = false;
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
		if (connection.listener != null) {
			connection.close();
			connection.listener.network.onConnectFailed();
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("kd");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
