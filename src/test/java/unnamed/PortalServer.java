package unnamed;

import gameserver.GameServer;

import javax.microedition.rms.RecordStore;

import calrarel.CalraRel;
import calrarel.Host;

/** The server stand-in for the portals' tests, on a free port of this machine, once; GameMidlet2 started against it. */
public final class PortalServer {
    public static GameServer server;

    private PortalServer() {
    }

    public static synchronized GameServer start() throws Exception {
        if (server == null) {
            Host.start();
            server = new GameServer(0).start();
            // the portal's setting, as GameActions.saveToken writes it
            RecordStore store = CalraRel.openRecordStore("vtTLIP", true, "op");
            byte[] address = ("127.0.0.1:" + server.port()).getBytes();
            store.addRecord(address, 0, address.length);
            store.closeRecordStore();
        }
        return server;
    }

    /** GameMidlet2 chosen in the launcher, once: it connects to the stand-in and shows its login screen. */
    public static synchronized void startGameMidlet2() throws Exception {
        start();
        if (GameMidlet2.instance == null) {
            CalraRel.instance.start(1);
        }
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.loginScreen != null && va.currentScreen == va.loginScreen;
            }
        });
    }
}
