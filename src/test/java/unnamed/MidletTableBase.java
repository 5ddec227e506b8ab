package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;

import org.junit.After;

import calrarel.Host;
import gameserver.Frame;
import gameserver.TestClient;

/** What GameMidlet's game tests share: GameMidlet at a table it owns with a second player on a raw connection. */
public abstract class MidletTableBase {
    protected TestClient other;
    protected int otherId;
    /** GameMidlet's money when the game started */
    protected int money;

    @After
    public void tearDown() throws Exception {
        // other is null when the test failed before a second player joined.
        if (other != null) {
            other.close();
            // GameMidlet sees him leave before the next test leaves the table
            Host.waitFor(() -> BaseScreen.board == null || BaseScreen.playerIndex(otherId) == -1);
        }
        // The next test starts with no dialog open.
        MidletServer.closeDialogs();
    }

    protected interface Body {
        void write(Frame frame) throws IOException;
    }

    /** A request of the other player at the table: room and table first. */
    protected void sendAtTable(int command, Body body) throws IOException {
        Frame frame = new Frame(command);
        // Room and table go as single bytes, in this order; reply reads them back the same way.
        frame.out.writeByte(BaseScreen.roomId);
        frame.out.writeByte(BaseScreen.tableId);
        if (body != null) {
            body.write(frame);
        }
        other.send(frame);
    }

    /** The next reply of that command to the other player, past the room and table bytes. */
    protected Frame reply(int command) throws IOException {
        Frame frame = other.receive(command);
        // A reply for another table fails the test.
        assertEquals(BaseScreen.roomId, frame.in.readByte());
        assertEquals(BaseScreen.tableId, frame.in.readByte());
        return frame;
    }

    protected static int myId() {
        return GameMidlet.localPlayer.id;
    }

    /** GameMidlet owns a table of the game, the other player sits there ready, and GameMidlet starts. */
    protected void started(String name, int mode) throws Exception {
        MidletServer.loggedIn(name, "pw");
        MidletServer.atTable(mode);
        other = MidletServer.joinedBy(name + "b");
        // Empty seats have id -1; the one other id is the second player's.
        for (int i = 0; i < BaseScreen.players.size(); i++) {
            int id = ((Player2) BaseScreen.players.elementAt(i)).id;
            if (id != -1 && id != myId()) {
                otherId = id;
            }
        }
        // Recorded before the start, so a test can compare it with GameMidlet's money after the
        // game.
        money = GameMidlet.localPlayer.money;
        MidletServer.startTable();
    }
}
