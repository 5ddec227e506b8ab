package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;

import calrarel.Host;
import gameserver.Frame;

/**
 * GameMidlet's card games Binh, Xi to, Cao and Xi dach, each with two players at one table: GameMidlet (the owner,
 * who starts) and a second player on a raw connection. Each plays through the table's own keys to the result and
 * checks the money the result moves. Then the rules those games rest on: a reply for another table is ignored,
 * Binh's two-card choice, Xi dach's refused draw.
 */
public class GameMidletCardGamesTest extends MidletTableBase {
    /**
     * Runs the code on the program's side, as MidletServer.run does.
     */
    private static void run(Runnable runnable) throws Exception {
        MidletServer.run(runnable);
    }

    /** Runs a soft key's action of the table, once it is there. */
    private static void key(final String name, final boolean left) throws Exception {
        // The key's name is waited for first: a press before the table puts that command there
        // would run the command that was there before.
        Host.waitFor(() -> {
            TaskEntry command = left ? BaseScreen.board.leftCommand : BaseScreen.board.rightCommand;
            return command != null && name.equals(command.name);
        });
        MidletServer.press(left ? -6 : -5); // the left soft key, or fire (drawn in the middle)
    }

    /** Chooses the entry of the open menu that has that name. */
    private static void choose(final String name) throws Exception {
        // The menu must be open with its entries filled before they are searched.
        Host.waitFor(() -> Game.menu.active && Game.menu.items != null);
        run(() -> {
            for (int i = 0; i < Game.menu.items.size(); i++) {
                TaskEntry item = (TaskEntry) Game.menu.items.elementAt(i);
                if (name.equals(item.name)) {
                    item.task.execute();
                    return;
                }
            }
            // A missing entry fails inside run, naming the entry.
            throw new AssertionError("no " + name + " in the menu");
        });
    }

    /** Waits until GameMidlet's money is that (17 after the result, or the table's own count). */
    private static void moneyBecomes(final int expected) throws Exception {
        // Rethrown with the money seen, which the bare wait does not report.
        try {
            Host.waitFor(() -> GameMidlet.localPlayer.money == expected);
        } catch (AssertionError e) {
            throw new AssertionError("money " + GameMidlet.localPlayer.money + ", expected " + expected);
        }
    }

    @Test
    public void binhBothSendTheirRowsAndTheRowsAreCompared() throws Exception {
        started("cbinh", 2);
        final PuzzleBoard board = PuzzleBoard.instance;
        Frame deal = reply(20);
        // One byte before the 13 cards, skipped.
        deal.in.readByte();
        final byte[] cards = new byte[13];
        deal.in.readFully(cards);
        // The deal has reached GameMidlet's board: all 13 cards are on it.
        Host.waitFor(() -> board.getState() == 2 && board.cards.size() == 13);
        key("Xong", true);
        assertEquals(myId(), reply(21).in.readInt());
        // The other sends back the 13 cards it was dealt as its rows.
        sendAtTable(21, f -> f.out.write(cards));
        assertEquals(otherId, reply(21).in.readInt());
        // the result: each seat's rows and row points, then the money each won
        Frame result = reply(51);
        assertEquals(false, result.in.readBoolean());
        // Per seat a flag and a byte; -1 marks an empty seat with nothing after it, otherwise 18
        // more bytes follow.
        for (int seat = 0; seat < 4; seat++) {
            result.in.readBoolean();
            if (result.in.readByte() != -1) {
                result.in.readFully(new byte[12 + 6]);
            }
        }
        // 12 bytes for each of the 4 seats.
        result.in.readFully(new byte[12 * 4]);
        int[] won = new int[4];
        // Then each seat's money; -1 marks an empty seat with no 12 bytes after it.
        for (int seat = 0; seat < 4; seat++) {
            won[seat] = result.in.readInt();
            if (won[seat] != -1) {
                result.in.readFully(new byte[12]);
            }
        }
        int mine = won[BaseScreen.mySeat];
        // The money moves only between the two players: what one wins the other loses.
        assertEquals(0, mine + won[BaseScreen.playerIndex(otherId)]);
        // the rows stay shown, and the owner may start the next game
        Host.waitFor(() -> board.getState() == 3 && board.rightCommand == board.startCommand);
        moneyBecomes(money + mine);
    }

    @Test
    public void xiToTheOtherFoldsAndTheOwnerTakesThePot() throws Exception {
        started("cxito", 6);
        final jh table = jh.instance;
        Frame deal = reply(20);
        // Seven bytes before the id of who acts first, GameMidlet here.
        deal.in.readFully(new byte[7]);
        assertEquals(myId(), deal.in.readInt());
        key("Không tố", false);
        Frame bet = reply(21);
        assertEquals(otherId, bet.in.readInt());
        sendAtTable(49, null);
        assertEquals(otherId, reply(49).in.readInt());
        Frame end = reply(51);
        end.in.readFully(new byte[20]);
        assertEquals(myId(), end.in.readInt());
        end.in.readByte();
        // The pot: each player's ante of 100, 200 in all.
        assertEquals(200, end.in.readInt());
        // GameMidlet's gain is the pot less its own ante: 200 - 100 = 100.
        Host.waitFor(() -> table.finished);
        // the pot was both antes (100 each)
        moneyBecomes(money + 100);
    }

    @Test
    public void xiToTheOtherRaisesTheOwnerCallsAndTheOtherFolds() throws Exception {
        started("cxitocall", 6);
        final jh table = jh.instance;
        reply(20);
        key("Không tố", false);
        assertEquals(otherId, reply(21).in.readInt());
        sendAtTable(21, f -> f.out.writeInt(100)); // the other raises
        assertEquals(myId(), reply(21).in.readInt());
        key("Theo", true); // GameMidlet calls, raising no more: the round's bets are even, the next card
        key("Không", false);
        assertEquals(otherId, reply(59).in.readInt());
        sendAtTable(21, f -> f.out.writeInt(0)); // the next card: the other checks, GameMidlet too
        assertEquals(myId(), reply(21).in.readInt());
        key("Không tố", false);
        assertEquals(otherId, reply(59).in.readInt());
        sendAtTable(49, null);
        assertEquals(otherId, reply(49).in.readInt());
        reply(51);
        Host.waitFor(() -> table.finished);
        // The pot: two antes and two raises of 100, 400 in all; less GameMidlet's 200 in it, 200
        // is won.
        moneyBecomes(money + 200);
        key("Bắt đầu", false); // the table's keys again
    }

    @Test
    public void xiToAPlayerWhoGoesAwayLosesHisAnte() throws Exception {
        started("cxitoaway", 6);
        final jh table = jh.instance;
        reply(20);
        other.close();
        other = null;
        // The game ends and the other is no longer seated.
        Host.waitFor(() -> table.finished && BaseScreen.playerIndex(otherId) == -1);
        // GameMidlet, left alone, takes the other's ante of 100.
        moneyBecomes(money + 100);
    }

    @Test
    public void caoTheDealShowsEachHandAndItsMoney() throws Exception {
        started("ccaoba", 9);
        final CastleGame table = CastleGame.instance;
        Frame result = reply(51);
        int[] won = new int[4];
        for (int seat = 0; seat < 4; seat++) {
            // -1 marks an empty seat with nothing after it; otherwise three more bytes, then that
            // seat's money.
            byte first = result.in.readByte();
            if (first != -1) {
                result.in.readFully(new byte[3]);
                won[seat] = result.in.readInt();
            }
        }
        // Only seats 0 and 1 are taken, and the money moves between them only.
        assertEquals(0, won[0] + won[1]);
        Host.waitFor(() -> table.areCardsVisible && table.cardList[BaseScreen.mySeat].size() == 3);
        // Two presses of "Lật" before the phase that shows the result.
        for (int i = 0; i < 2; i++) {
            Host.waitFor(() -> table.rightCommand != null && "Lật".equals(table.rightCommand.name));
            MidletServer.press(-5); // "Lật" (fire)
        }
        Host.waitFor(() -> table.phase == 3);
        moneyBecomes(money + won[BaseScreen.mySeat]);
        MidletServer.press(-7); // "Thoát", "Có": the room's tables
        MidletServer.waitForDialog("Bạn muốn rời bàn?");
        MidletServer.press(-6);
        Host.waitFor(() -> Game.currentScreen == GameSession.getInstance());
    }

    @Test
    public void xiDachTheOwnerDrawsChecksTheOtherAndStands() throws Exception {
        started("cxidach", 10);
        final TrickScreen table = TrickScreen.instance;
        Frame deal = reply(20);
        // Three bytes before the id of who plays first.
        deal.in.readFully(new byte[3]);
        // the owner deals and plays last
        assertEquals(otherId, deal.in.readInt());
        sendAtTable(49, null);
        Frame turn = reply(49);
        assertEquals(myId(), turn.in.readInt());
        key("Rút", true);
        Frame drew = reply(21);
        assertEquals(-1, drew.in.readByte());
        assertEquals(myId(), drew.in.readInt());
        // Three cards in GameMidlet's hand (two dealt, one drawn), and the other's cards counted
        // on the table.
        Host.waitFor(() -> table.handCards.size() == 3
                && TrickScreen.getCardCounts(table)[BaseScreen.playerIndex(otherId)] > 0);
        key("Xét bài", false);
        // The menu lists the players to check by name; the other's name is read from his seat.
        choose(((Player2) BaseScreen.players.elementAt(BaseScreen.playerIndex(otherId))).name);
        Frame checked = reply(67);
        checked.in.readFully(new byte[5]);
        assertEquals(otherId, checked.in.readInt());
        // The money the check moved for the other; GameMidlet's change is its opposite.
        int his = checked.in.readInt();
        reply(51); // everyone checked: the dealer's turn and the round end
        Host.waitFor(() -> table.finished);
        moneyBecomes(money - his);
        key("Tiếp", true);
        Host.waitFor(() -> table.rightCommand == table.startCommand);
    }

    /** A reply of a table message, as the server frames it: room, table, then the body. */
    private static void feed(final int command, final int table, final Body body) throws Exception {
        // The server's layout: room byte, table byte, then the body; a message for another table
        // differs only in the table byte.
        Frame frame = new Frame(command);
        frame.out.writeByte(BaseScreen.roomId);
        frame.out.writeByte(table);
        body.write(frame);
        final byte[] bytes = frame.bytes();
        // Handled on the program's side, as if read from the connection.
        run(() -> CommandHandler.getInstance().handleCommand(new Message2((byte) command, bytes)));
    }

    /** A Binh deal of the cards 0..12 to GameMidlet's table (or to another table). */
    private static void binhDeal(int table) throws Exception {
        feed(20, table, f -> {
            // Cards 0..12 in order, so position i holds kind i; the swap test below relies on it.
            f.out.writeByte(60);
            for (int card = 0; card < 13; card++) {
                f.out.writeByte(card);
            }
            f.out.writeInt(0);
        });
    }

    @Test
    public void aDealForAnotherTableIsIgnored() throws Exception {
        MidletServer.loggedIn("crules", "pw");
        MidletServer.atTable(2);
        binhDeal(BaseScreen.tableId + 1);
        // The other table's deal leaves the board untouched.
        assertEquals(0, PuzzleBoard.instance.getState());
        binhDeal(BaseScreen.tableId);
        assertEquals(2, PuzzleBoard.instance.getState());
    }

    /** A key of the table, as the game loop takes it. */
    private static void press(final int key) throws Exception {
        // Set directly; the game loop clears the key once it takes it, which is what the wait
        // watches.
        Game.keys[key] = true;
        Host.waitFor(() -> !Game.keys[key]);
    }

    @Test
    public void binhTwoCardsAreChosenAndChangePlaces() throws Exception {
        MidletServer.loggedIn("crules", "pw");
        MidletServer.atTable(2);
        binhDeal(BaseScreen.tableId);
        final PuzzleBoard board = PuzzleBoard.instance;
        // Choose the card at the cursor, move right, choose the next card.
        press(5);
        press(6);
        press(5);
        key("Đổi", false); // fire, with two cards chosen
        // Dealt as kinds 0..12, so after the swap position 0 holds kind 1 and position 1 holds
        // kind 0.
        Host.waitFor(() -> ((Card) board.cards.elementAt(0)).kind == 1);
        assertEquals(0, ((Card) board.cards.elementAt(1)).kind);
    }

    @Test
    public void xiDachADrawRefusedLeavesOnlyStanding() throws Exception {
        MidletServer.loggedIn("crules", "pw");
        MidletServer.atTable(10);
        // GameMidlet's turn with two cards, so "Rút" is offered.
        feed(20, BaseScreen.tableId, f -> {
            f.out.writeByte(60);
            f.out.writeByte(0);
            f.out.writeByte(1);
            f.out.writeInt(myId());
        });
        final TrickScreen table = TrickScreen.instance;
        assertEquals("Rút", table.leftCommand.name);
        // A draw answered with -1 and GameMidlet's own id is refused: no card is added.
        feed(21, BaseScreen.tableId, f -> {
            f.out.writeByte(-1);
            f.out.writeInt(myId());
        });
        assertEquals(null, table.leftCommand);
        assertEquals("Dằng", table.rightCommand.name);
        assertTrue(table.handCards.size() == 2);
    }
}
