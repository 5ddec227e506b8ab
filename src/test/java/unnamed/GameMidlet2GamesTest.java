package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Graphics2D;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import calrarel.Host;
import gameserver.Frame;
import gameserver.TestClient;

/**
 * The eight games, each with two players at one table: GameMidlet2 (the table's owner) and a TestClient. Each test
 * chooses the game, sits down, has the other say ready, starts through the table's own "Bắt đầu", plays through
 * the game's screen and its keys, and ends the plainest way the client knows, with the result; then the table goes on
 * to a second game.
 */
public class GameMidlet2GamesTest {
    private TestClient other;
    private int otherId;
    /** GameMidlet2's money when the game started */
    private int startMoney;

    @After
    public void tearDown() throws Exception {
        // Tests that never sit a second player leave other null.
        if (other != null) {
            other.close();
        }
        // Dialogs left by one test would otherwise block the key presses of the next.
        PortalServer.closeDialogs();
    }

    private interface Body {
        void write(Frame frame) throws IOException;
    }

    private void send(int command, Body body) throws IOException {
        Frame frame = new Frame(command);
        body.write(frame);
        other.send(frame);
    }

    /** A request of the other player at the table: room and table first. */
    private void sendAtTable(int command, final Body body) throws IOException {
        // The room and table are the current table of GameMidlet2, read at send time.
        send(command, f -> {
            f.out.writeByte(GameScreen.roomId);
            f.out.writeByte(GameScreen.tableId);
            if (body != null) {
                body.write(f);
            }
        });
    }

    /** GameMidlet2 at a table of that game, the other player beside it and ready, and the game started. */
    private void started(String name, int mode) throws Exception {
        PortalServer.loggedIn(name, "pw");
        PortalServer.atTable(mode);
        final String second = name + "b";
        other = new TestClient(PortalServer.server.port());
        // Each request waits for its reply before the next is sent, so replies of different
        // commands never interleave.
        send(35, f -> f.out.writeUTF(second));
        other.receive(35);
        send(1, f -> {
            f.out.writeUTF(second);
            f.out.writeUTF("pw");
            f.out.writeUTF("2.1.5");
        });
        otherId = other.receive(3).in.readInt();
        send(61, f -> f.out.writeByte(mode));
        other.receive(61);
        send(8, f -> {
            f.out.writeByte(GameScreen.roomId);
            f.out.writeByte(GameScreen.tableId);
            f.out.writeUTF("");
        });
        other.receive(8);
        sendAtTable(19, f -> f.out.writeInt(1));
        // The start press must wait until the other's ready mark shows, or it would race the ready
        // frame.
        Host.waitFor(() -> GameScreen.findPlayer(otherId) != null && GameScreen.findPlayer(otherId).online);
        final GameScreen table = GameActions.currentTable;
        assertEquals(GameMidlet2.session.id, table.ownerId);
        // Taken before the press, so the money checks compare against the money before this game.
        startMoney = GameMidlet2.session.money;
        // the owner's "Bắt đầu" (the right soft key)
        PortalServer.press(-7, 13);
    }

    /**
     * After a game: nobody's ready mark shows; the other says ready and his mark shows; the owner's right soft key
     * ("Bắt đầu") starts the next game, whose first reply (that command) reaches the other.
     */
    private Frame playAgain(int command) throws Exception {
        // Only a board game leaves its table for the board screen. Card tables stay on their own
        // screen.
        if (va.currentScreen == RoomUpdater2.boardGame) {
            // a board game's "Thoát" (fire): back to the table
            Host.waitFor(() -> va.currentScreen.rightCommand == RoomUpdater2.boardGame.idleCommand);
            PortalServer.press(-5, 5);
            Host.waitFor(() -> va.currentScreen == GameScreen.board);
        }
        // The old ready mark must clear first; otherwise the wait below could see the previous
        // game's mark instead of the new ready.
        Host.waitFor(() -> !GameScreen.findPlayer(otherId).online);
        sendAtTable(19, f -> f.out.writeInt(1));
        Host.waitFor(() -> GameScreen.findPlayer(otherId).online);
        // Reset for each game, so the money checks after a second game measure only that game.
        startMoney = GameMidlet2.session.money;
        PortalServer.press(-7, 13);
        return reply(command);
    }

    /** A reply at the table to the other player: the room and table bytes are passed. */
    private Frame reply(int command) throws IOException {
        Frame frame = other.receive(command);
        // The room and table bytes are skipped, so callers read from the first field after them.
        frame.in.readByte();
        frame.in.readByte();
        return frame;
    }

    /** The next reply of that command whose first int is who (the other's own moves come back to it too). */
    private Frame replyFrom(int command, int who) throws IOException {
        // Frames of this command from other players are read and dropped. A later wait on the same
        // command from them will not see those frames.
        while (true) {
            Frame frame = reply(command);
            if (frame.in.readInt() == who) {
                return frame;
            }
        }
    }

    private static void onEventThread(Runnable runnable) throws Exception {
        Host.onEventThread(runnable);
    }

    private int myId() {
        return GameMidlet2.session.id;
    }

    @Test
    public void caroFiveInARowWins() throws Exception {
        started("s2caro", 1);
        final GomokuScreen board = GomokuScreen.instance;
        ownTurnDealt(board);
        reply(20);
        // the soft key bar is painted over before its labels
        Vector<String> drawn = painted(board);
        int h = Widget.bottomMargin > 0 ? Widget.bottomMargin : 20;
        // When bottomMargin is not positive, the bar is taken as 20 high. On a 240×320 screen the
        // bar is "rect@0,300,240,20".
        int bar = drawn.indexOf("rect@0," + (va.screenHeight - h) + "," + va.screenWidth + "," + h);
        int label = 0;
        while (label < drawn.size() && !drawn.get(label).startsWith(board.rightCommand.text + "@")) {
            label++;
        }
        // The bar must be found, and its fill must come before the first draw of the right
        // command's label.
        assertTrue(bar >= 0 && bar < label);
        // GameMidlet2 lays (10..14, 10), the other (10..13, 11); the cursor follows each move
        for (int i = 0; i < 5; i++) {
            if (i > 0) {
                // The two presses take the cursor from the other's last stone at (9 + i, 11) to
                // (10 + i, 10).
                PortalServer.press(-1, 2);
                PortalServer.press(-4, 6);
            }
            // The fifth stone wins, so no move reply is awaited for it. The win arrives as 22.
            onEventThread(() -> board.placeCommand.task.execute());
            if (i == 4) {
                break;
            }
            Frame move = replyFrom(21, myId());
            assertEquals(10 + i, move.in.readByte());
            assertEquals(10, move.in.readByte());
            final int x = 10 + i;
            sendAtTable(21, f -> {
                f.out.writeByte(x);
                f.out.writeByte(11);
            });
            Host.waitFor(() -> board.turnPlayer == myId());
        }
        Frame won = reply(22);
        assertEquals(myId(), won.in.readInt());
        Host.waitFor(() -> board.finished && GameMidlet2.session.money == startMoney + GameActions.currentTable.stake); // the stake won
        playAgain(20);
    }

    @Test
    public void aGameIsNotStartedAlone() throws Exception {
        PortalServer.loggedIn("s2alone", "pw");
        PortalServer.atTable(5);
        PortalServer.press(-7, 13);
        PortalServer.waitForDialog("Cần ít nhất hai người chơi.");
    }

    @Test
    public void coTuongTheOtherLeavesAndLoses() throws Exception {
        started("s2coleave", 5);
        final MatchScreen board = MatchScreen.instance;
        ownTurnDealt(board);
        reply(20);
        sendAtTable(15, null);
        Host.waitFor(() -> board.finished && GameScreen.board.messages.contains("Bạn thắng"));
    }

    @Test
    public void coTuongTheOtherTakesTheGeneral() throws Exception {
        started("s2cotuong", 5);
        final MatchScreen board = MatchScreen.instance;
        ownTurnDealt(board);
        reply(20);
        // the seconds left for the move, over the board, count down
        String first = paintedAt(board, va.screenCenterX, 10);
        // This sleeps longer than one second, so a countdown that ticks each second must have
        // changed.
        Thread.sleep(1100);
        assertTrue(first + " then " + paintedAt(board, va.screenCenterX, 10), !first.equals(paintedAt(board, va.screenCenterX, 10)));
        // red moves first: the middle soldier (row 6, column 4) one step forward
        for (int i = 0; i < 3; i++) {
            PortalServer.press(-1, 2);
        }
        PortalServer.press(-5, 5);
        PortalServer.press(-1, 2);
        PortalServer.press(-5, 5);
        Frame move = reply(21);
        assertEquals(myId(), move.in.readInt());
        assertEquals(58, move.in.readByte());
        assertEquals(49, move.in.readByte());
        assertEquals(otherId, move.in.readInt());
        // the other's move that takes the general ends it
        send(22, f -> {
            f.out.writeByte(GameScreen.roomId);
            f.out.writeByte(GameScreen.tableId);
            f.out.writeByte(4);
            f.out.writeByte(85);
            f.out.writeByte(6);
            f.out.writeByte(10);
            f.out.writeByte(1);
            f.out.writeByte(0);
        });
        assertEquals(otherId, reply(22).in.readInt());
        Host.waitFor(() -> board.finished && board.turnPlayer == -1);
        // the table's lines (the result) are drawn once
        final String result = (String) GameScreen.board.messages.lastElement();
        int lines = 0;
        for (String item : painted(GameScreen.board)) {
            lines += item.startsWith(result + "@") ? 1 : 0;
        }
        assertEquals(1, lines);
        playAgain(20);
    }

    @Test
    public void tienLenAHandPlayedOutWins() throws Exception {
        started("s2tienlen", 3);
        final BoardModel table = BoardModel.instance;
        Frame deal = reply(20);
        deal.in.readByte();
        deal.in.readFully(new byte[13]);
        assertEquals(myId(), deal.in.readInt());
        // Either the deal was an instant win and the game is already finished, or it is
        // GameMidlet2's turn with all thirteen cards.
        Host.waitFor(() -> table.handCards.size() == 13 && (table.finished || table.playing && table.turnPlayer == myId()));
        // a dealt hand that wins at once is told to the stand-in at the deal and ends the game by itself
        if (!CardChecker.isInstantWin(table.handCards, true)) {
            // all thirteen chosen and played at once: the stand-in has no rules, the hand is out
            onEventThread(() -> {
                for (int i = 0; i < table.handCards.size(); i++) {
                    ((Card2) table.handCards.elementAt(i)).faceUp = true;
                }
                table.rightCommand.task.execute();
            });
            Frame played = reply(21);
            assertEquals(myId(), played.in.readInt());
            // All thirteen cards go out in one play.
            assertEquals(13, played.in.readByte());
        }
        Frame result = reply(51);
        assertEquals(myId(), result.in.readInt());
        assertEquals(1, result.in.readByte());
        Host.waitFor(() -> table.finished && GameMidlet2.session.money == startMoney + table.stake);
        playAgain(20);
    }

    @Test
    public void phomFourCardsThrownEach() throws Exception {
        started("s2phom", 7);
        final PhomTableScreen table = PhomTableScreen.instance;
        Host.waitFor(() -> table.playing && table.handCards.size() == 10 && table.turnPlayer == myId());
        reply(20);
        // the cards left in the deck, in the middle
        String deck = paintedAt(table, va.screenCenterX, va.screenCenterY - 6);
        // TOP | HCENTER is 16 | 1 = 17, so the deck count must be drawn centred on its x and
        // hanging from its y.
        assertTrue(deck, deck.endsWith("," + (Graphics.TOP | Graphics.HCENTER)));
        for (int round = 0; round < 4; round++) {
            if (round > 0) {
                // GameMidlet2 draws ("Bốc"), then throws ("Đánh")
                onEventThread(() -> table.rightCommand.task.execute());
                Host.waitFor(() -> table.handCards.size() == 10);
            }
            onEventThread(() -> table.rightCommand.task.execute());
            Frame thrown = replyFrom(21, myId());
            assertEquals(otherId, thrown.in.readInt());
            final byte card = thrown.in.readByte();
            // Even rounds: the other draws from the deck (49), and the card it drew comes back in
            // 63. Odd rounds: it takes GameMidlet2's thrown card (56).
            if (round % 2 == 0) {
                sendAtTable(49, null);
                // the other draws and throws the card drawn
                final byte drawn = reply(63).in.readByte();
                sendAtTable(21, f -> {
                    f.out.writeByte(1);
                    f.out.writeByte(drawn);
                });
            } else {
                // the other takes the card GameMidlet2 threw and throws it back
                sendAtTable(56, f -> f.out.writeInt(1));
                sendAtTable(21, f -> {
                    f.out.writeByte(1);
                    f.out.writeByte(card);
                });
            }
            // After the fourth round the game ends with 51, so no turn comes back to wait for.
            if (round < 3) {
                Host.waitFor(() -> table.turnPlayer == myId() && table.rightCommand != null);
            }
        }
        Frame result = reply(51);
        assertEquals(myId(), result.in.readInt());
        assertEquals(otherId, result.in.readInt());
        Host.waitFor(() -> table.finished && !table.playing);
        playAgain(20);
    }

    @Test
    public void caoTheDealIsTheResult() throws Exception {
        started("s2cao", 9);
        final CaoTableScreen table = CaoTableScreen.instance;
        Frame result = reply(51);
        int[] money = new int[2];
        for (int seat = 0; seat < 2; seat++) {
            // For each seat, four bytes are skipped and then that seat's money is read.
            result.in.readFully(new byte[3]);
            result.in.readByte();
            money[seat] = result.in.readInt();
        }
        // With two players the money is zero-sum.
        assertEquals(0, money[0] + money[1]);
        // This holds only when GameMidlet2's result comes first in the frame.
        Host.waitFor(() -> table.finished && GameMidlet2.session.money == startMoney + money[0]);
        // In this game the next start's first reply to the other is again a result (51).
        playAgain(51);
    }

    @Test
    public void xiDachTheDealerChecksEveryoneAndPlaysAgain() throws Exception {
        started("s2xidach", 10);
        final CardTableScreen table = CardTableScreen.instance;
        boolean lost = false;
        // The && binds first, so this plays at least two rounds and then goes on only while no
        // loss has been seen, up to six. A loss in the first round stops after round two; no loss
        // at all plays six rounds.
        for (int round = 0; round < 2 || !lost && round < 6; round++) {
            if (round > 0) {
                playAgain(20);
            } else {
                reply(20);
            }
            Host.waitFor(() -> table.playing && table.handCards.size() == 2 && table.turnPlayer == otherId);
            // the game's keys, not the waiting table's "Bắt đầu"
            assertTrue(table.centerCommand == null);
            // the turn's seconds show, in each round
            assertTrue(paintedAt(table, va.screenCenterX, 10).length() > 0);
            // the other draws to five cards (mostly past 21) and stands
            for (int i = 0; i < 3; i++) {
                sendAtTable(21, null);
                reply(21);
            }
            sendAtTable(49, null);
            // the dealer's turn, the other's cards laid before him
            Host.waitFor(() -> table.turnPlayer == myId() && CardTableScreen.getCounts(table)[GameScreen.indexOfSeat(otherId)] > 0);
            // the dealer's "Xét bài" (fire), the other's name first in its menu (fire)
            PortalServer.press(-5, 5);
            Host.waitFor(() -> va.menu.active);
            PortalServer.press(-5, 5);
            Frame checked = reply(67);
            checked.in.readFully(new byte[5]);
            assertEquals(otherId, checked.in.readInt());
            final int won = checked.in.readInt();
            lost |= won < 0;
            // the dealer's money moves against the other's, with its sign, at his own seat (the bottom one)
            final String mine = (won < 0 ? "+" : "") + -won;
            Host.waitFor(() -> won == 0 || mine.equals(shownAt(GameScreen.avatarPositions[2])));
            // checking the last one ends the round
            Frame end = reply(51);
            // The first 25 bytes are skipped. The next five bytes are flags, one for each seat,
            // and the first two must be set.
            end.in.readFully(new byte[25]);
            byte[] played = new byte[5];
            end.in.readFully(played);
            assertEquals(1, played[0]);
            assertEquals(1, played[1]);
            // The dealer's money moves by the opposite of what the other won.
            assertEquals(startMoney - won, end.in.readInt());
            Host.waitFor(() -> GameScreen.findPlayer(myId()).money == startMoney - won && GameMidlet2.session.money == startMoney - won);
        }
        // after the round: Thoát (fire) asks to leave the table
        PortalServer.press(-5, 5);
        PortalServer.waitForDialog("rời bàn");
    }

    /**
     * "Dừng" > "Về menu chính" on the Caro board, then "Chơi game" and Caro again by the keys: asking for the rooms,
     * he is no longer at the table for the other (14: the owner left).
     */
    @Test
    public void theMainMenuFromTheBoardLeavesTheTable() throws Exception {
        started("s2tomenu", 1);
        final GomokuScreen board = GomokuScreen.instance;
        ownTurnDealt(board);
        reply(20);
        PortalServer.press(-6, 12); // "Dừng"
        GameMidlet2LobbyTest.choose("Về menu chính");
        Host.waitFor(() -> va.currentScreen == va.mainMenu);
        onEventThread(() -> ItemGridScreen.hideGames(va.mainMenu, false)); // the main grid, not the games
        for (int cell : new int[] {0, 2}) { // "Chơi game", then Caro
            // The loop is capped at twelve presses, so an unreachable cell ends here and the wait
            // below fails instead of hanging.
            for (int i = 0; i < 12 && ItemGridScreen.getSelected(va.mainMenu) != cell; i++) {
                PortalServer.press(-4, 6);
            }
            PortalServer.press(-5, 5);
        }
        Host.waitFor(() -> va.currentScreen == uz.getInstance() && uz.getInstance().rooms.size() > 0);
        assertEquals(myId(), other.receive(14).in.readInt());
    }

    /** A frame of that command from a TestClient at table 7 of room 2: the bytes after the room and the table. */
    private static void at7(TestClient client, int command, int... bytes) throws IOException {
        // Room 2 and table 7 are fixed here and must match the join(…, 2, 7, …) calls.
        Frame frame = new Frame(command);
        frame.out.writeByte(2);
        frame.out.writeByte(7);
        for (int b : bytes) {
            frame.out.writeByte(b);
        }
        client.send(frame);
    }

    /**
     * A table its owner set to three seats (74), with a third sitting: GameMidlet2 comes to it by the keys and
     * plays Xi dach, then Xi to, its own turn by its keys; a fourth who tries to sit is refused.
     */
    @Test
    public void aTableOfThreeSeatsIsPlayedByTheOneWhoComes() throws Exception {
        PortalServer.loggedIn("s2seats", "pw");
        int[] owner = new int[1];
        int[] id = new int[1];
        int[] thirdId = new int[1];
        // The owner, third and id arrays are overwritten for each mode. They are read only within
        // that mode's pass.
        for (int mode : new int[] {10, 6}) {
            TestClient chief = GameMidlet2LobbyTest.player("s2seatsowner" + mode, mode, owner);
            TestClient third = GameMidlet2LobbyTest.player("s2seatsthird" + mode, mode, thirdId);
            TestClient fourth = GameMidlet2LobbyTest.player("s2seatsfourth" + mode, mode, id);
            try {
                GameMidlet2LobbyTest.join(chief, 2, 7, "");
                at7(chief, 74, 3);
                chief.receive(74);
                GameMidlet2LobbyTest.join(third, 2, 7, "");
                GameMidlet2LobbyTest.inRoom(mode, 2);
                GameMidlet2LobbyTest.menu("Đến bàn số..");
                GameMidlet2LobbyTest.type("7");
                PortalServer.press(-5, 5); // "OK"
                GameMidlet2LobbyTest.waitAtTable(7);
                at7(fourth, 8, 0, 0);
                assertEquals("Bàn đã đầy.", fourth.receive(4).in.readUTF());
                PortalServer.press(-7, 13); // "Sẵn sàng"
                at7(third, 19, 0, 0, 0, 1);
                // The owner takes one 19 for each player who said ready before it starts.
                chief.receive(19);
                chief.receive(19);
                at7(chief, 19, 0, 0, 0, 2); // the owner starts
                if (mode == 6) {
                    Host.waitFor(() -> GameActions.currentTable.turnPlayer == owner[0]);
                    at7(chief, 21, 0, 0, 0, 0); // the owner adds nothing
                }
                // the third stands (Xi dach, first) or adds nothing (Xi to)
                Host.waitFor(() -> GameActions.currentTable.turnPlayer == thirdId[0]);
                // For Xi to, four zero bytes are sent after the room and table; for Xi dach, none.
                at7(third, mode == 6 ? 21 : 49, mode == 6 ? new int[4] : new int[0]);
                Host.waitFor(() -> GameActions.currentTable.turnPlayer == myId() && GameActions.currentTable.rightCommand != null);
                PortalServer.press(-5, 5); // "Dằng" / "Không tố"
                Host.waitFor(() -> GameActions.currentTable.turnPlayer == owner[0]);
            } finally {
                chief.close();
                third.close();
                fourth.close();
            }
        }
    }

    /** What the screen draws now: each text ("text@x,y,anchor") and filled rectangle ("rect@x,y,w,h"), in order. */
    private static Vector<String> painted(final Widget screen) throws Exception {
        final Vector<String> drawn = new Vector<>();
        // Drawing goes to an off-screen image, and nothing reaches the display. Only drawString
        // and fillRect are recorded, and any other drawing call is not.
        J2SEMutableImage image = (J2SEMutableImage) Image.createImage(va.screenWidth, va.screenHeight);
        Graphics2D awt = (Graphics2D) image.getImage().getGraphics();
        awt.setClip(0, 0, va.screenWidth, va.screenHeight);
        final Graphics g = new J2SEDisplayGraphics(awt, image) {
            public void drawString(String text, int x, int y, int anchor) {
                drawn.add(text + "@" + x + "," + y + "," + anchor);
            }

            public void fillRect(int x, int y, int width, int height) {
                drawn.add("rect@" + x + "," + y + "," + width + "," + height);
            }
        };
        // The paint runs on the event thread, as the screen's own painting does.
        onEventThread(() -> screen.paint(g));
        return drawn;
    }

    /** Waits for the board shown with its deal taken to the end, the own turn first: its last line. */
    private static void ownTurnDealt(Widget board) throws Exception {
        Host.waitFor(() -> va.currentScreen == board && GameScreen.board.messages.contains("Bạn đánh trước."));
    }

    /** The first text the screen draws at that place, with its anchor ("text,anchor"), "" when none. */
    private static String paintedAt(Widget screen, int x, int y) throws Exception {
        for (String item : painted(screen)) {
            // The match needs "@" after at least one character of text and a comma after y, so y =
            // 10 does not match "@120,100,", and a draw of empty text is never returned.
            if (item.indexOf("@" + x + "," + y + ",") > 0) {
                // This keeps the text and its anchor: "Bốc@120,40,17" gives "Bốc,17".
                return item.substring(0, item.indexOf('@')) + item.substring(item.lastIndexOf(','));
            }
        }
        return "";
    }

    /** The text floating at that seat's avatar, "" when none. */
    private static String shownAt(MovingPoint seat) {
        try {
            // A missing or renamed field turns into an AssertionError, so the test fails rather
            // than reporting "".
            Field text = rs.class.getDeclaredField("text");
            Field x = rs.class.getDeclaredField("x");
            Field y = rs.class.getDeclaredField("y");
            text.setAccessible(true);
            x.setAccessible(true);
            y.setAccessible(true);
            for (Object timer : va.timers.toArray()) {
                // x must match the seat's exactly. y may differ by up to 11 pixels either way.
                if (x.getInt(timer) == seat.currentX && Math.abs(y.getInt(timer) - seat.currentY) < 12) {
                    return (String) text.get(timer);
                }
            }
            return "";
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void xiToTheOtherFolds() throws Exception {
        started("s2xito", 6);
        final GameTableScreen2 table = GameTableScreen2.instance;
        Host.waitFor(() -> table.turnPlayer == myId());
        reply(20);
        // "Không tố": nothing added
        onEventThread(() -> new pa(table).execute());
        Frame move = reply(21);
        assertEquals(otherId, move.in.readInt());
        sendAtTable(49, null);
        assertEquals(otherId, reply(49).in.readInt());
        Frame end = reply(51);
        end.in.readFully(new byte[20]);
        assertEquals(myId(), end.in.readInt());
        Host.waitFor(() -> table.finished);
        // the hands and stakes stay shown until the next game
        assertTrue(paintedAt(table, va.screenCenterX, va.screenCenterY - 40).length() > 0);
        playAgain(20);
        Host.waitFor(() -> table.started);
        // Without this pause, leaving could come before the deal has drawn its header, and the
        // background check would pass for the wrong reason.
        Thread.sleep(300); // the deal's last steps (the header it draws) taken before leaving
        // left: the table's header is not left on the background of the screens after it
        PortalServer.leaveTable();
        int[] row = new int[va.screenWidth];
        // Every row of the background must be one colour, so any leftover header leaves a pixel
        // that differs from its row's first pixel.
        for (int y = 0; y < Widget.backgroundImage.getHeight(); y++) {
            Widget.backgroundImage.getRGB(row, 0, va.screenWidth, 0, y, va.screenWidth, 1);
            for (int x = 1; x < va.screenWidth; x++) {
                assertEquals("at " + x + "," + y, row[0], row[x]);
            }
        }
        // the table list: each table's players, seats and stake at the right edge
        GameManager tables = GameManager.getInstance();
        String right = paintedAt(tables, va.screenWidth - 6, 32);
        // TOP | RIGHT is 16 | 8 = 24, so the stake is drawn ending at the right edge.
        assertTrue(right, right.endsWith("," + (Graphics.TOP | Graphics.RIGHT)));
    }

    @Test
    public void binhBothHandsArranged() throws Exception {
        started("s2binh", 2);
        final TableScreen table = TableScreen.instance;
        Host.waitFor(() -> table.handCards.size() == 13);
        Frame deal = reply(20);
        deal.in.readByte();
        final byte[] cards = new byte[13];
        deal.in.readFully(cards);
        // GameMidlet2 sends its hand as it lies
        onEventThread(() -> table.exitTable());
        assertEquals(myId(), reply(21).in.readInt());
        sendAtTable(21, f -> f.out.write(cards));
        assertEquals(otherId, reply(21).in.readInt());
        Frame result = reply(51);
        // The first result is not a hand that wins at once. The built frame below sends true.
        assertTrue(!result.in.readBoolean());
        // the result is dealt out row by row
        Host.waitFor(() -> table.showingResult && table.dealStage == 0);
        playAgain(20);
        // the next deal: a hand that wins at once is the result, its thirteen cards laid out whole, and they stay
        Host.waitFor(() -> table.rightCommand == table.doneCommand);
        Frame special = new Frame(51);
        special.out.writeByte(GameScreen.roomId);
        special.out.writeByte(GameScreen.tableId);
        special.out.writeBoolean(true);
        for (int seat = 0; seat < 4; seat++) {
            // Only GameMidlet2's seat gets a hand. Every other seat is written as -1 with no
            // cards.
            special.out.writeByte(seat == GameScreen.mySeat ? 6 : -1);
            if (seat == GameScreen.mySeat) {
                special.out.writeByte(1);
                for (int i = 0; i < 13; i++) {
                    special.out.writeByte(((Card2) table.handCards.elementAt(i)).cardId);
                }
            }
        }
        for (int i = 0; i < 12; i++) {
            special.out.writeInt(0);
        }
        for (int seat = 0; seat < 4; seat++) {
            special.out.writeInt(seat == GameScreen.mySeat ? 0 : -1);
            for (int i = 0; seat == GameScreen.mySeat && i < 3; i++) {
                special.out.writeInt(0);
            }
        }
        // The frame is handed to the packet handler directly and does not go through the server.
        onEventThread(() -> GamePacketHandler.instance.handlePacket(new Packet((byte) 51, special.bytes())));
        // This pause lets the result's layout run before the count is checked.
        Thread.sleep(300);
        assertEquals(13, table.seatCards[GameScreen.mySeat].size());
    }
}
