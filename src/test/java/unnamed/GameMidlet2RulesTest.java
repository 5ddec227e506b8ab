package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import calrarel.Host;

/** The rules GameMidlet2's games rest on: its card checks, Caro's row check, and how its game replies are read. */
public class GameMidlet2RulesTest {

    /** Cards and screens need GameMidlet2's statics, which need the host. */
    @Before
    public void started() throws Exception {
        // The server is started for each test, GameMidlet2 only once, so its statics carry over
        // between tests.
        PortalServer.start();
        if (GameMidlet2.instance == null) {
            PortalServer.startGameMidlet2();
        }
    }

    private static Vector hand(int... ids) {
        Vector cards = new Vector();
        for (int i = 0; i < ids.length; i++) {
            cards.addElement(new Card2((byte) ids[i]));
        }
        return cards;
    }

    /**
     * In these hands a card's value is id / 4: 48 to 51 are all value 12, the twos; 0 and 1 are a
     * pair of value 0. Thirteen cards make a whole hand.
     */
    @Test
    public void tienLenHandsThatWinAtOnce() {
        // four twos (value 12)
        assertTrue(CardChecker.isInstantWin(hand(48, 49, 50, 51, 0, 4, 8, 12, 16, 20, 24, 28, 32), true));
        // a dragon: the three to the ace, one of each
        assertTrue(CardChecker.isInstantWin(hand(0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 1), true));
        // six pairs, not in a row
        assertTrue(CardChecker.isInstantWin(hand(0, 1, 8, 9, 16, 17, 24, 25, 32, 33, 40, 41, 48), true));
        // five pairs in a row
        assertTrue(CardChecker.isInstantWin(hand(0, 1, 4, 5, 8, 9, 12, 13, 16, 17, 28, 36, 44), true));
    }

    /**
     * The second argument is whether the table plays instant wins; false turns down even a winning
     * hand.
     */
    @Test
    public void tienLenOtherHandsAndRulesOff() {
        // one pair, the five missing
        assertFalse(CardChecker.isInstantWin(hand(0, 1, 4, 8, 12, 20, 24, 28, 32, 36, 40, 44, 48), true));
        // four twos at a table that doesn't play instant wins
        assertFalse(CardChecker.isInstantWin(hand(48, 49, 50, 51, 0, 4, 8, 12, 16, 20, 24, 28, 32), false));
        // not a whole hand
        assertFalse(CardChecker.isInstantWin(hand(48, 49, 50, 51), true));
    }

    /** Caro: five in a row win; six, or five closed at both ends, are told not to. */
    @Test
    public void caroRowsThatDoNotWin() throws Exception {
        PortalServer.loggedIn("s2rules", "pw");
        final GomokuScreen board = new GomokuScreen();
        // The shown board is swapped out while the moves are played and put back after, so later
        // tests see it.
        final GameScreen shown = GameScreen.board;
        final int me = GameMidlet2.session.id;
        final int him = me + 1;
        Host.onEventThread(() -> {
            GameScreen.board = board;
            board.startRound(me, (byte) 30);
            // Emptied after startRound, so only the row messages are counted.
            board.messages.removeAllElements();
            // five open: a win, nothing said
            for (int x = 0; x < 5; x++) {
                // Rows lie on y 2, 5 and 8, so no stone of one row touches another.
                board.applyOpponentMove(me, (byte) (2 + x), (byte) 2, him);
            }
            // six in a row
            for (int x = 0; x < 6; x++) {
                board.applyOpponentMove(me, (byte) (2 + x), (byte) 5, him);
            }
            // five closed at both ends
            board.applyOpponentMove(him, (byte) 1, (byte) 8, me);
            board.applyOpponentMove(him, (byte) 7, (byte) 8, me);
            for (int x = 0; x < 5; x++) {
                board.applyOpponentMove(me, (byte) (2 + x), (byte) 8, him);
            }
            GameScreen.board = shown;
        });
        // The open five says nothing: two messages, the six's and the closed five's, in that
        // order.
        assertEquals(2, board.messages.size());
        assertEquals("6 quân không thắng", board.messages.elementAt(0));
        assertEquals("Chặn 2 đầu không thắng", board.messages.elementAt(1));
    }

    private interface Body {
        void write(DataOutputStream out) throws IOException;
    }

    /**
     * The body written through a DataOutputStream, its bytes then wrapped with the command as a
     * byte.
     */
    private static Packet packet(int command, Body body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        body.write(new DataOutputStream(bytes));
        return new Packet((byte) command, bytes.toByteArray());
    }

    /** A game reply names its room and table: one for another table is dropped. */
    @Test
    public void aReplyForAnotherTableIsDropped() throws Exception {
        final BoardModel table = BoardModel.instance;
        final boolean before = table.cardsPlayed;
        // Set false and restored after, so a reply acted on would show as true.
        table.cardsPlayed = false;
        vm.instance.handlePacket(packet(21, out -> {
            out.writeByte(GameScreen.roomId);
            // tableId + 1 names a table the portal is not at.
            out.writeByte(GameScreen.tableId + 1);
            out.writeInt(5);
            out.writeByte(1);
            out.writeByte(12);
            out.writeInt(6);
        }));
        assertFalse(table.cardsPlayed);
        table.cardsPlayed = before;
    }

    /** Xi to: a reply with a negative card count is refused whole, the table keeps its turn. */
    @Test
    public void xiToANegativeCountIsRefused() throws Exception {
        final GameTableScreen2 table = GameTableScreen2.instance;
        // The turn before, to compare after.
        final int turn = table.turnPlayer;
        GameMessageHandler4.instance.handlePacket(packet(21, out -> {
            out.writeByte(GameScreen.roomId);
            out.writeByte(GameScreen.tableId);
            out.writeInt(turn + 1);
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(0);
            out.writeByte(-1);
        }));
        assertEquals(turn, table.turnPlayer);
    }
}
