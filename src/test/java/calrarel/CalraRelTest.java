/*
 * Tests the CalraRel launcher: it lists three programs, starts and shows the one chosen, keeps
 * each program's record store apart, and restarts a program that has exited as at its first start.
 * Host.start runs once for the whole class, so every test shares one launcher and whatever program
 * an earlier test left running. The helpers run input on the event thread and then wait until the
 * launcher's list is shown again with no current program.
 */
package calrarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import gameserver.GameServer;
import unnamed.GameState2;
import unnamed.KDPlayer;
import unnamed.MidletServer;
import unnamed.PortalServer;

public class CalraRelTest {

    @BeforeClass
    public static void startHost() throws Exception {
        Host.start();
    }

    @Test
    public void listsTheThreePrograms() {
        List list = CalraRel.instance.list;
        // The order is part of the check: each program's name is read back by its index.
        assertEquals(3, list.size());
        assertEquals("GameMidlet", list.getString(0));
        assertEquals("GameMidlet2", list.getString(1));
        assertEquals("KDPlayer", list.getString(2));
    }

    @Test
    public void aProgramChosenIsStartedAndShown() throws Exception {
        Host.startKDPlayer();
        assertTrue(CalraRel.current instanceof unnamed.KDPlayer);
        assertTrue(Host.firstShown instanceof unnamed.MainCanvas);
    }

    @Test
    public void aRecordStoreIsKeptApartPerProgram() throws Exception {
        RecordStore first = CalraRel.openRecordStore("kept", true, "dt");
        byte[] address = "127.0.0.1:9000".getBytes();
        first.addRecord(address, 0, address.length);
        first.closeRecordStore();
        RecordStore second = CalraRel.openRecordStore("kept", true, "op");
        assertEquals(0, second.getNumRecords());
        second.closeRecordStore();
        // Opening under "GameMidlet" finds the one record added under "dt", while "op" found none,
        // so "dt" and "GameMidlet" reach the same store and "op" reaches another.
        assertEquals(1, CalraRel.openRecordStore("kept", false, "GameMidlet").getNumRecords());
    }

    /** A program's exit, as its exit entry ends it, through the launcher: the launcher's list comes back. */
    private static void exit(final Runnable exitEntry) throws Exception {
        Host.onEventThread(exitEntry);
        // Both conditions must hold, so the caller goes on only once the list is back and no
        // program is current.
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return Host.shown() == CalraRel.instance.list && CalraRel.current == null;
            }
        });
        Host.afterEvents();
    }

    /**
     * Each program exits (its statics are cleaned) and is chosen again: KDPlayer shows its splash and plays a track,
     * GameMidlet2 logs in again, GameMidlet shows its login screen and places its tables' seats on its screen.
     */
    @Test
    public void aProgramExitedStartsAgainAsAtItsFirstStart() throws Exception {
        Host.startKDPlayer();
        // The exit is made only after the canvas has reached mode 1.
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return KDPlayer.state.canvas.mode == 1;
            }
        });
        final KDPlayer player = KDPlayer.instance;
        exit(new Runnable() {
            public void run() {
                KDPlayer.state.exit();
            }
        });
        // Exiting clears both statics, so the next start cannot hand back the old instance, as the
        // next check confirms.
        assertTrue(KDPlayer.instance == null && KDPlayer.state == null);
        Host.startKDPlayer();
        assertTrue(KDPlayer.instance != player);
        // The restarted canvas is first seen in mode 0 again, as at a first start.
        assertEquals(0, Host.firstMode);
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return KDPlayer.state.canvas.mode == 1;
            }
        });
        KDPlayer.state.addTrack("/music/Alpha - One.wav");
        KDPlayer.state.play(0);
        assertEquals(GameState2.PLAYING, KDPlayer.state.playState);
        // Stopping and emptying the playlist leaves KDPlayer with no track queued once this part
        // is done.
        KDPlayer.state.stop();
        KDPlayer.state.playlist.removeAllElements();

        // The same login is made before and after the exit, so the check is that GameMidlet2 logs
        // in again after its instance was cleared.
        PortalServer.loggedIn("restarts", "pw1");
        exit(new Runnable() {
            public void run() {
                unnamed.GameMidlet2.instance.notifyDestroyed();
            }
        });
        assertTrue(unnamed.GameMidlet2.instance == null);
        PortalServer.loggedIn("restarts", "pw1");

        MidletServer.startGameMidlet();
        exit(new Runnable() {
            public void run() {
                unnamed.GameMidlet.instance.notifyDestroyed();
            }
        });
        MidletServer.startGameMidlet();
        // as at its first start: each seat on the screen, its own at the bottom in the middle
        for (int i = 0; i < 5; i++) {
            unnamed.Interpolator seat = unnamed.BaseScreen.avatarPositions[i];
            assertTrue(seat.x > 0 && seat.x < unnamed.Game.screenWidth && seat.y > 0 && seat.y < unnamed.Game.screenHeight);
        }
        assertEquals(unnamed.Game.screenWidth / 2, unnamed.BaseScreen.avatarPositions[2].x);
        assertTrue(unnamed.BaseScreen.avatarPositions[2].y > unnamed.Game.screenHeight / 2);
    }

    /**
     * A portal that exits leaves nothing running: after each portal exited and started again three times, its
     * connections are closed, and the stand-in going away throws nothing.
     */
    @Test
    public void anExitedPortalLeavesNothingRunning() throws Exception {
        final FakeMIDlet running = CalraRel.current;
        // A program an earlier test left running is exited first, KDPlayer through its state once
        // its canvas is in mode 1, any other through notifyDestroyed.
        if (running != null) {
            Host.waitFor(() -> !(running instanceof KDPlayer) || KDPlayer.state.canvas.mode == 1);
            exit(() -> {
                if (running instanceof KDPlayer) {
                    KDPlayer.state.exit();
                } else {
                    running.notifyDestroyed();
                }
            });
        }
        // The server is started with 0 and its actual port read back through port(), and the
        // property points the programs at it.
        GameServer server = new GameServer(0).start();
        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        // Standard error goes to a buffer with autoflush, so any stack trace printed during the
        // cycles lands in log and fails the final check that log is empty.
        System.setErr(new java.io.PrintStream(log, true));
        System.setProperty("calrarel.server", "127.0.0.1:" + server.port());
        try {
            // Each of the three cycles starts program 1 and exits it through its menu, then starts
            // program 0 and exits it.
            for (int i = 0; i < 3; i++) {
                CalraRel.instance.start(1);
                Host.waitFor(() -> unnamed.NetworkClient.getInstance() != null
                        && unnamed.NetworkClient.getInstance().key != null);
                // its login screen's Menu, "Thoát", "Có"
                Host.waitFor(() -> unnamed.va.loginScreen != null && unnamed.va.currentScreen == unnamed.va.loginScreen);
                key(-6);
                Host.waitFor(() -> unnamed.va.menu.active);
                // The selection moves one step per key, and each step waits until the index has
                // changed, so the text compared is always the newly selected item's.
                while (!((unnamed.Message3) unnamed.va.menu.items.elementAt(unnamed.va.menu.selectedIndex)).text.equals("Thoát")) {
                    final int at = unnamed.va.menu.selectedIndex;
                    key(-2);
                    Host.waitFor(() -> unnamed.va.menu.selectedIndex != at);
                }
                key(-5);
                Host.waitFor(() -> unnamed.va.activeOverlay == unnamed.va.dialogBox);
                key(-6);
                exited();
                CalraRel.instance.start(0);
                Host.waitFor(() -> unnamed.Game.loginScreen != null && unnamed.Game.currentScreen == unnamed.Game.loginScreen);
                Host.onEventThread(() -> unnamed.Game.connect()); // as its login does first
                Host.waitFor(() -> unnamed.GameSocket.getInstance() != null && unnamed.GameSocket.getInstance().key != null);
                // its login screen's "Thoát", "Có"
                key(-7);
                Host.waitFor(() -> unnamed.Game.activeDialog != null);
                key(-6);
                exited();
            }
            // After the three cycles the server must count no open connections, so every exit
            // closed the connection it made.
            Host.waitFor(() -> server.connections() == 0);
            server.stop();
            // The pause comes before standard error is restored, so output printed shortly after
            // the stop still lands in log.
            Thread.sleep(1000);
        } finally {
            // Address slots 0 and 1 are saved for MidletServer and PortalServer again, so tests
            // run later reach those servers rather than the one stopped here.
            System.setErr(err);
            System.clearProperty("calrarel.server");
            CalraRel.saveServerAddress(0, "127.0.0.1:" + MidletServer.start().port());
            CalraRel.saveServerAddress(1, "127.0.0.1:" + PortalServer.start().port());
        }
        assertEquals("", log.toString());
    }

    /** A key pressed and released on the canvas shown, as the phone hands it to the launcher. */
    private static void key(final int code) throws Exception {
        Host.onEventThread(() -> {
            javax.microedition.lcdui.Canvas canvas = (javax.microedition.lcdui.Canvas) Host.shown();
            // Press and release are both sent to the same canvas within one task on the event
            // thread.
            CalraRel.globalKeyPressed(canvas, code);
            CalraRel.globalKeyReleased(canvas, code);
        });
    }

    /** The program shown has exited: the launcher's list is back, its statics cleaned. */
    private static void exited() throws Exception {
        Host.waitFor(() -> Host.shown() == CalraRel.instance.list && CalraRel.current == null);
        Host.afterEvents();
    }
}
