package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import calrarel.Host;
import gameserver.Frame;

/**
 * GameMidlet's games Caro, Co tuong, Tien len and Phom, each with two players at one table: GameMidlet (the owner,
 * who starts and begins) and a second player on a raw connection. Each plays through the table's own keys and
 * commands to the result (Tien len and Phom then dealt a second time at the table, Phom a third after the other left
 * the second partway). Then the rules those games rest on: a draw offered and accepted (an offer for another
 * table ignored), an instant win claimed at the deal, the hands that win at once, a Phom table left partway and
 * sat at again.
 */
public class GameMidletGamesTest extends MidletTableBase {
    /** A key of the phone, taken by the screen shown (its tick). */
    private static void press(final int key) throws Exception {
        // Set on the program's side; the screen's tick clears it once taken, so the wait ends when
        // the key was used.
        MidletServer.run(() -> Game.keys[key] = true);
        Host.waitFor(() -> !Game.keys[key]);
    }

    /** Waits for a soft key of the table. */
    private static void offers(final String name, final boolean left) throws Exception {
        Host.waitFor(() -> {
            TaskEntry command = left ? BaseScreen.board.leftCommand : BaseScreen.board.rightCommand;
            // No dialog either, since a dialog would take the next key instead of the table.
            return command != null && name.equals(command.name) && Game.activeDialog == null;
        });
    }

    /** Runs a soft key's action of the table, once it is there. */
    private static void key(final String name, final boolean left) throws Exception {
        offers(name, left);
        MidletServer.press(left ? -6 : -5); // the left soft key, or fire (drawn in the middle)
    }

    /**
     * Waits for a text in the screen's messages; on failure names the messages there were.
     */
    private static void shows(final BaseScreen screen, final String text) throws Exception {
        try {
            Host.waitFor(() -> screen.messages.contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" but " + screen.messages);
        }
    }

    private static void moneyBecomes(final int expected) throws Exception {
        try {
            Host.waitFor(() -> GameMidlet.localPlayer.money == expected);
        } catch (AssertionError e) {
            throw new AssertionError("money " + GameMidlet.localPlayer.money + ", expected " + expected);
        }
    }

    /** A move (from, to) that the other player got relayed: who made it and who is next. */
    private void relayed(int command, int who, int from, int to, int next) throws IOException {
        // Layout of a relayed move: who moved, from, to, then whose turn is next.
        Frame move = reply(command);
        assertEquals(who, move.in.readInt());
        assertEquals(from, move.in.readByte());
        assertEquals(to, move.in.readByte());
        assertEquals(next, move.in.readInt());
    }

    @Test
    public void caroStonesAreRelayedAndWhoStaysWinsWhenTheOtherLeaves() throws Exception {
        started("mcaro", 1);
        // Nulled so the wait below can only end on this game's list.
        MidletServer.run(() -> Game.resultScreen.items = null); // this game's results, not an earlier one's
        Frame start = reply(20);
        assertEquals(30, start.in.readByte());
        assertEquals(myId(), start.in.readInt());
        Host.waitFor(() -> Game.currentScreen == Resources.instance);
        myTurn(); // its turn, as the deal (20) says
        press(5); // the stone at the cursor: column 0, row 6
        relayed(21, myId(), 0, 6, otherId);
        // The other's stone: column 1, the same row 6.
        sendAtTable(21, f -> {
            f.out.writeByte(1);
            f.out.writeByte(6);
        });
        relayed(21, otherId, 1, 6, myId());
        // Up one row: from 6 to 5.
        press(2);
        press(5); // GameMidlet's turn again: the row above
        relayed(21, myId(), 0, 5, otherId);

        // The other goes away mid-game; the one who stays wins.
        other.close();
        other = null;
        shows(Resources.instance, "Bạn thắng");
        Host.waitFor(() -> Game.resultScreen.items != null); // read after the text is shown
        Vector results = Game.resultScreen.items;
        // One entry per player: +1 and +100 for GameMidlet, -1 and -100 for the other.
        assertEquals(2, results.size());
        for (int i = 0; i < 2; i++) {
            ResultEntry entry = (ResultEntry) results.elementAt(i);
            boolean mine = entry.playerId == myId();
            assertEquals(mine ? 1 : -1, entry.result);
            assertEquals(mine ? 100 : -100, entry.moneyChange);
        }
        moneyBecomes(money + 100);
    }

    @Test
    public void theKeysUnderTheTablesMenuAreTheMenus() throws Exception {
        started("mcaromenu", 1);
        reply(20);
        Host.waitFor(() -> Game.currentScreen == Resources.instance);
        myTurn(); // its turn, as the deal (20) says
        key("Menu", true);
        Host.waitFor(() -> Game.menu.active);
        // With the menu open the key moves its selection, from 0 to 1.
        MidletServer.press(-2); // the menu's next entry, not the board's cursor
        assertEquals(1, Game.menu.selected);
        MidletServer.press(-7); // the menu closed
        Host.waitFor(() -> !Game.menu.active);
        // The cursor did not move: the stone lands at column 0, row 6, as in the first Caro game.
        press(5); // the stone where the cursor was: column 0, row 6
        relayed(21, myId(), 0, 6, otherId);
    }

    /** Waits until the board shown has the own turn (its turnId). */
    private static void myTurn() throws Exception {
        // getDeclaredField finds only fields the shown screen's own class declares, not inherited
        // ones, so each board must declare turnId itself; setAccessible lets a private one be
        // read.
        final java.lang.reflect.Field turn = Game.currentScreen.getClass().getDeclaredField("turnId");
        turn.setAccessible(true);
        Host.waitFor(() -> {
            try {
                return turn.getInt(Game.currentScreen) == myId();
            } catch (IllegalAccessException e) {
                // Wrapped so the lambda can throw it unchecked.
                throw new RuntimeException(e);
            }
        });
    }

    /** The winning move (22: who, from, to) reached both, the board tells who won, and its keys leave it. */
    private void wonAndLeft(int from, int to) throws Exception {
        Frame won = reply(22);
        assertEquals(myId(), won.in.readInt());
        assertEquals(from, won.in.readByte());
        assertEquals(to, won.in.readByte());
        shows((BaseScreen) Game.currentScreen, GameMidlet.localPlayer.name + " đã chiến thắng");
        // the board is drawn anew, over nothing left of what was drawn before
        final Image image = Image.createImage(Game.screenWidth, Game.screenHeight);
        javax.microedition.lcdui.Graphics before = image.getGraphics();
        // Filled with one colour first: any pixel still that colour after paint was not drawn
        // over, so paint must cover the whole screen.
        before.setColor(0xFF00FF);
        before.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        MidletServer.run(() -> Game.currentScreen.paint(image.getGraphics()));
        int[] pixels = new int[Game.screenWidth * Game.screenHeight];
        image.getRGB(pixels, 0, Game.screenWidth, 0, 0, Game.screenWidth, Game.screenHeight);
        for (int pixel : pixels) {
            assertTrue((pixel & 0xFFFFFF) != 0xFF00FF);
        }
        // GameMidlet won the other's 100.
        moneyBecomes(money + 100);
        MidletServer.press(-7); // "Thoát"
        MidletServer.waitForDialog("Bạn muốn rời bàn?");
        MidletServer.press(-6); // "Có": the room's tables
        Host.waitFor(() -> Game.currentScreen == GameSession.getInstance() && Game.activeDialog == null);
    }

    @Test
    public void caroEndsOnFiveInARow() throws Exception {
        started("mfive", 1);
        reply(20);
        Host.waitFor(() -> Game.currentScreen == Resources.instance);
        myTurn(); // its turn, as the deal (20) says
        // Rows 6, 5, 4, 3: four stones in column 0, each answered by the other's in column 1 of
        // the same row.
        for (int row = 6; row > 2; row--) {
            press(5); // column 0, from row 6 up
            relayed(21, myId(), 0, row, otherId);
            final int at = row;
            sendAtTable(21, f -> {
                f.out.writeByte(1);
                f.out.writeByte(at);
            });
            relayed(21, otherId, 1, row, myId());
            press(2);
            // The turn must be back before the next stone, or the press would go to a board still
            // waiting on the other.
            myTurn();
        }
        // The fifth stone, row 2, makes five in column 0: rows 6 to 2.
        press(5);
        wonAndLeft(0, 2);
    }

    /**
     * A Co tuong game started: from the general (file 4) to the soldier of file 0 (point 27), one step forward by
     * the keys, relayed; the other's move (from, to) relayed back.
     */
    private void soldierForwardAnswered(String name, int from, int to) throws Exception {
        started(name, 5);
        reply(20);
        Host.waitFor(() -> Game.currentScreen == GameHelper.instance);
        myTurn(); // its turn, as the deal (20) says
        // From the general at file 4, four moves left to file 0.
        for (int i = 0; i < 4; i++) {
            press(4);
        }
        // Then three up, to the soldier at point 27.
        for (int i = 0; i < 3; i++) {
            press(2);
        }
        // Select, one up, put down: 27 to 36, one row being 9 points.
        press(5);
        press(2);
        press(5);
        relayed(21, myId(), 27, 36, otherId);
        sendAtTable(21, f -> {
            f.out.writeByte(from);
            f.out.writeByte(to);
        });
        relayed(21, otherId, from, to, myId());
    }

    @Test
    public void coTuongEndsOnTakingTheGeneral() throws Exception {
        // the soldier of file 0 one step forward; the other's general comes in front of the soldier of file 4
        soldierForwardAnswered("mgeneral", 85, 40);
        myTurn();
        // The cursor is at 36; one down brings it to 27, four right to 31, the soldier of file 4
        // (27 + 4).
        press(8);
        for (int i = 0; i < 4; i++) {
            press(6);
        }
        press(5);
        press(2);
        // 31 + 9 = 40, where the other's general now stands.
        press(5); // the soldier takes the general
        wonAndLeft(31, 40);
    }

    @Test
    public void coTuongMovesAreRelayedAndWhoLeavesLoses() throws Exception {
        soldierForwardAnswered("mtuong", 54, 45);
        myTurn(); // the other's move taken

        // Kept before leaving, to check the leaver's entry in 27.
        int me = myId();
        MidletServer.press(-7); // "Thoát" during the game, "Có"
        MidletServer.waitForDialog("Bạn muốn rời bàn?");
        MidletServer.press(-6);
        Host.waitFor(() -> Game.currentScreen == GameSession.getInstance());
        // The loss names the leaver, then for each of two players a result byte, the id, an int
        // skipped and the money.
        Frame lost = reply(27);
        assertEquals(me, lost.in.readInt());
        for (int i = 0; i < 2; i++) {
            byte result = lost.in.readByte();
            int id = lost.in.readInt();
            lost.in.readInt();
            // The leaver gets -1 and -100, the one who stays +1 and +100.
            assertEquals(id == me ? -1 : 1, result);
            assertEquals(id == me ? -100 : 100, lost.in.readInt());
        }
        other.receive(17);
    }

    @Test
    public void tienLenCardsArePlayedUntilAHandIsOut() throws Exception {
        started("mtienlen", 3);
        byte[] hand = new byte[13];
        Frame played;
        while (true) {
            // Each pass is one deal; hand is the other's 13 cards.
            Frame deal = reply(20);
            deal.in.readByte();
            deal.in.readFully(hand);
            assertEquals(myId(), deal.in.readInt());
            offers("Đánh", false);
            press(2); // the lowest card chosen
            key("Đánh", false);
            played = other.receive();
            // Frames other than 21 and 53 are skipped.
            while (played.command != 21 && played.command != 53) {
                played = other.receive();
            }
            // A 21 is GameMidlet's play relayed; a 53 means the deal ended at once.
            if (played.command == 21) {
                break;
            }
            // GameMidlet's own deal won at once (rarely): deal again
            sendAtTable(20, f -> f.out.writeByte(1));
            // The other ready again is answered by 19, then a new deal is started.
            reply(19);
            MidletServer.closeDialogs();
            MidletServer.startTable();
        }
        // After a short: the player, the number of cards (1), a byte, then the next to play, the
        // other.
        played.in.readShort();
        assertEquals(myId(), played.in.readInt());
        assertEquals(1, played.in.readByte());
        played.in.readByte();
        assertEquals(otherId, played.in.readInt());

        final byte[] all = hand;
        // The other plays its whole hand of 13 at once and is out first.
        sendAtTable(21, f -> {
            f.out.writeByte(all.length);
            f.out.write(all);
        });
        Frame out = reply(21);
        assertEquals(otherId, out.in.readInt());
        assertEquals(13, out.in.readByte());
        MidletServer.waitForDialog("Bạn về Nhì");
        // Second place costs GameMidlet 100.
        moneyBecomes(money - 100);
        dealtAgain();
    }

    /** The result read, the owner starts a second game at the table by its keys ("Bắt đầu"): dealt again. */
    private void dealtAgain() throws Exception {
        MidletServer.press(-5); // the result's box closed
        sendAtTable(20, f -> f.out.writeByte(1)); // the other is ready again
        reply(19);
        Host.waitFor(() -> BaseScreen.findPlayer(otherId).ready); // his mark was taken back at the game's end
        key("Bắt đầu", false);
        reply(20);
    }

    @Test
    public void phomFourThrowsEachAndTheFewestPointsWin() throws Exception {
        started("mphom", 7);
        Frame deal = reply(20);
        deal.in.readByte();
        // Nine bytes skipped before the id of who begins.
        deal.in.skipBytes(9);
        assertEquals(myId(), deal.in.readInt());
        // Round 1 GameMidlet throws; round 2 it first takes the other's thrown card; rounds 3 and
        // 4 it draws first.
        for (int round = 1; round <= 4; round++) {
            if (round == 2) {
                key("Ăn", true); // the card the other threw
                Frame taken = reply(64);
                assertEquals(myId(), taken.in.readInt());
                assertTrue(taken.in.readBoolean());
            } else if (round > 2) {
                key("Bốc", false);
                Frame drew = reply(49);
                assertEquals(myId(), drew.in.readInt());
            }
            key("Đánh", false);
            Frame thrown = reply(21);
            assertEquals(myId(), thrown.in.readInt());
            assertEquals(otherId, thrown.in.readInt());
            // The other draws; 63 gives it the card drawn, which it throws straight back.
            sendAtTable(49, null);
            final byte card = reply(63).in.readByte();
            sendAtTable(21, f -> {
                f.out.writeByte(1);
                f.out.writeByte(card);
            });
            thrown = reply(21);
            assertEquals(otherId, thrown.in.readInt());
            // After the fourth round no one is next (-1): the game ends.
            assertEquals(round == 4 ? -1 : myId(), thrown.in.readInt());
        }
        Frame end = reply(51);
        // Four ids, -1 for an empty seat, then four point totals in the same seat order.
        int[] ids = new int[4];
        int best = -1;
        int[] points = new int[4];
        for (int i = 0; i < 4; i++) {
            ids[i] = end.in.readInt();
        }
        for (int i = 0; i < 4; i++) {
            points[i] = end.in.readInt();
            // The fewest points among taken seats win.
            if (ids[i] != -1 && (best == -1 || points[i] < points[best])) {
                best = i;
            }
        }
        boolean won = ids[best] == myId();
        MidletServer.waitForDialog((won ? GameMidlet.localPlayer.name : "mphomb") + " thắng");
        // The winner gets 100 from the other.
        moneyBecomes(money + (won ? 100 : -100));
        dealtAgain();
        // the other leaves the second game partway (16): it is called off (70), he sits again (17), a third is dealt
        sendAtTable(16, null);
        // The other left partway, so GameMidlet is the winner.
        MidletServer.waitForDialog(GameMidlet.localPlayer.name + " thắng");
        // He sits again with an empty text, and is back once GameMidlet sees him seated.
        sendAtTable(17, f -> f.out.writeUTF(""));
        Host.waitFor(() -> BaseScreen.findPlayer(otherId) != null);
        dealtAgain();
    }

    @Test
    public void phomLeftPartwayOnItsTurnIsReadyWhenSatAgain() throws Exception {
        started("mphoml", 7);
        reply(20);
        offers("Đánh", false);
        // GameMidlet's turn dealt anew with one second a turn (the stand-in gives 30)
        final Frame deal = new Frame(20);
        // Room, table, the hand, GameMidlet's id as the one to play, then an int.
        deal.out.write(new byte[] {BaseScreen.roomId, BaseScreen.tableId, 1, 0, 1, 2, 3, 4, 5, 6, 7, 8});
        deal.out.writeInt(myId());
        deal.out.writeInt(30);
        MidletServer.run(() -> CommandHandler.getInstance().handleCommand(new Message2((byte) 20, deal.bytes())));
        MidletServer.press(-7); // "Thoát"
        MidletServer.waitForDialog("Bạn muốn rời bàn?");
        MidletServer.press(-6); // "Có": the game is lost, the room's tables
        Host.waitFor(() -> Game.currentScreen == GameSession.getInstance() && Game.activeDialog == null);
        // Two seconds, longer than the one-second turn, so it runs out while GameMidlet is away.
        Thread.sleep(2000); // the turn's second runs out while GameMidlet is away
        MidletServer.press(-5); // "Vào": the same table
        Host.waitFor(() -> Game.currentScreen == BaseScreen.board && BaseScreen.board != null);
        // At the table again GameMidlet must be ready once more, answered by 19.
        key("Sẵn sàng", false);
        reply(19);
        sendAtTable(20, f -> f.out.writeByte(2)); // the other, the owner now, starts
        reply(20);
    }

    @Test
    public void aDrawOfferedAndAcceptedEndsTheCaroGameEven() throws Exception {
        started("mdraw", 1);
        reply(20);
        Host.waitFor(() -> Game.currentScreen == Resources.instance);
        myTurn(); // its turn, as the deal (20) says
        // an offer for another table is not this one's
        MidletServer.run(() -> CommandHandler.getInstance().handleCommand(
                new Message2((byte) 24, new byte[] {BaseScreen.roomId, (byte) (BaseScreen.tableId + 1)})));
        // The offer for table + 1 opens no dialog.
        assertEquals(null, Game.activeDialog);
        // The other offers a draw.
        sendAtTable(49, null);
        MidletServer.waitForDialog("xin hòa");
        MidletServer.press(-6); // "OK"
        Frame even = reply(25);
        assertEquals(0, even.in.readByte());
        shows(Resources.instance, "Ván hòa.");
        // An even game moves no money.
        moneyBecomes(money);
    }

    @Test
    public void anInstantWinClaimedAtTheDealEndsTheTienLenGame() throws Exception {
        started("mtrang", 3);
        Frame deal = reply(20);
        deal.in.readByte();
        final byte[] hand = new byte[13];
        deal.in.readFully(hand);
        // The other claims an instant win right after the deal.
        sendAtTable(53, null);
        Frame claimed = reply(53);
        assertEquals(otherId, claimed.in.readInt());
        shows(BattleState.instance, "mtrangb: Tới trắng");
        MidletServer.waitForDialog("Bạn về Nhì");
        // The claim puts GameMidlet second: 100 less.
        moneyBecomes(money - 100);
        // the game is over: a play is not taken any more
        sendAtTable(21, f -> {
            f.out.writeByte(1);
            f.out.writeByte(hand[0]);
        });
        other.receive(17);
        // Being ready again is still taken, answered by 19.
        sendAtTable(20, f -> f.out.writeByte(1));
        assertEquals(19, other.receive().command);
    }

    @Test
    public void theHandsThatWinAtOnce() throws Exception {
        // The second hand is the first with 41 changed to 44, which no longer counts as six pairs.
        MidletServer.startGameMidlet();
        // six pairs
        assertTrue(CardRules.isWinningHand(hand(new int[] {0, 1, 8, 9, 16, 17, 24, 25, 32, 33, 40, 41, 48}), true));
        // five pairs, not in a row
        assertFalse(CardRules.isWinningHand(hand(new int[] {0, 1, 8, 9, 16, 17, 24, 25, 32, 33, 40, 44, 48}), true));
        // four twos; a dragon, three to ace
        assertTrue(CardRules.isWinningHand(hand(new int[] {48, 49, 50, 51, 0, 5, 10, 15, 20, 25, 30, 35, 40}), true));
        // The second argument true is the rule on at the table; false below turns it off.
        assertTrue(CardRules.isWinningHand(hand(new int[] {0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 1}), true));
        // the rule off at the table
        assertFalse(CardRules.isWinningHand(hand(new int[] {0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 1}), false));
    }

    /**
     * Each kind wrapped as a Card in a Vector, the form isWinningHand takes.
     */
    private static Vector hand(int[] kinds) {
        Vector cards = new Vector();
        for (int i = 0; i < kinds.length; i++) {
            cards.addElement(new Card((byte) kinds[i]));
        }
        return cards;
    }
}
