package unnamed;

import gameserver.GameServer;

import javax.microedition.rms.RecordStore;

import calrarel.CalraRel;
import calrarel.Host;

/** The server stand-in for GameMidlet's tests (the one PortalServer starts), and GameMidlet started against it. */
public final class MidletServer {
    private static boolean addressSet;

    private MidletServer() {
    }

    public static synchronized GameServer start() throws Exception {
        GameServer server = PortalServer.start();
        if (!addressSet) {
            // GameMidlet's setting, as GameNetwork.saveServerAddress writes it
            RecordStore store = CalraRel.openRecordStore("vtTLIP", true, "dt");
            byte[] address = ("127.0.0.1:" + server.port()).getBytes();
            store.addRecord(address, 0, address.length);
            store.closeRecordStore();
            addressSet = true;
        }
        return server;
    }

    /** GameMidlet chosen in the launcher, once (shown again when it ended): its login screen. */
    public static synchronized void startGameMidlet() throws Exception {
        start();
        if (GameMidlet.instance == null) {
            CalraRel.instance.start(0);
        } else {
            Host.onEventThread(new Runnable() {
                public void run() {
                    if (CalraRel.current != GameMidlet.instance || Host.shown() != GameCanvas.instance) {
                        CalraRel.current = GameMidlet.instance;
                        GameMidlet.instance.startApp();
                    }
                }
            });
        }
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return Game.lobby != null && Game.currentScreen == Game.lobby && Host.shown() == GameCanvas.instance;
            }
        });
    }
}
