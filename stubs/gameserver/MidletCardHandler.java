/*
 * Part of the game server stand-in (see GameServer): GameMidlet's requests for the games Binh (2), Xi to (6),
 * Cao (9) and Xi dach (10), and the deal when such a table's game starts (startGame, called by the lobby). Each
 * request and each reply begins with the room and the table byte. The replies are the layouts GameMidlet's
 * handlers read (BinhHandler, BinhPacketHandler, BoardPacketHandler, TrickPacketHandler):
 *  Binh     start -> 20 to each (seconds, his 13 cards, 0);
 *           21 his rows (13 cards, rows of 3, 5, 5; only the cards he holds, once) -> 21 to all (who);
 *           when every one has sent his rows -> 51 (per seat: the rows and each row's points against the others,
 *           the money won or lost): each row is compared by the sum of its card values.
 *  Xi to    start -> 20 to each (seconds, the open card of each seat, his hidden card, who begins, stacks, the
 *           ante, the pot); everyone puts in the stake;
 *           21 a bet (int: what he has put in this round; 0 checks) -> 21 (who is next, his stack, his bet this
 *           round, the highest bet, the pot); when all have spoken and put in the same -> 59 (who is next, stacks,
 *           a card per seat, the cards each has, the pot), or after the fifth card the end;
 *           49 fold -> 49 (who); one left, or five cards each: the end 51 (stacks, the winner, the pot, the hidden
 *           card and a word per seat): the one left wins, else the highest card; the winner takes the pot.
 *  Cao      start -> 51 at once (per seat: three cards, the place (0 first), the money won or lost): the most
 *           points (the card values summed, modulo ten; the first seat of equals) take the stake from each one
 *           with fewer.
 *  Xi dach  start -> 20 to each (seconds, his two cards, who begins): the owner deals and plays last;
 *           21 draw on his turn -> 21 to him (the card, or -1 when he may draw no more; who), -1 to the others;
 *           49 stand -> 49 (who is next, seconds); the owner's stand is the end;
 *           67 the owner checks a player on his turn (int id) -> 67 to all (his cards, who, money won, points);
 *           the end 51 (five cards, a played flag per seat, each one's money now): nearer 21 than the owner
 *           without passing it wins the stake from him.
 * A player who leaves, or goes away, during a game ends it: Xi to as his fold; Xi dach as the owner's stand (the
 * hands are compared; when the owner left, nobody pays); Binh the rows sent so far are compared. After each end
 * but Cao's (whose table adds the money itself) each player gets 17 (his money now, no text). Money moves only
 * by the stake and the bets.
 */
package gameserver;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

class MidletCardHandler extends Handler {
    static final int SECONDS = 30;
    /** the game running at each table of these games */
    private final Hashtable games = new Hashtable();

    MidletCardHandler(GameServer server) {
        super(server);
    }

    static boolean isMine(Table table) {
        int mode = table == null ? 0 : table.room.gameMode;
        return mode == 2 || mode == 6 || mode == 9 || mode == 10;
    }

    boolean handle(Client client, Frame request) throws IOException {
        int command = request.command;
        Table table = client.table;
        if (command != 21 && command != 49 && command != 67 || !isMine(table) || request.body.length < 2) {
            return false;
        }
        request.in.readByte();
        request.in.readByte();
        synchronized (table) {
            Game game = (Game) games.get(table);
            int seat = game == null ? -1 : game.seatOf(client);
            if (seat == -1 || !table.playing) {
                return true;
            }
            switch (game.mode) {
                case 2:
                    binh(game, seat, request);
                    break;
                case 6:
                    xiTo(game, seat, request);
                    break;
                case 10:
                    xiDach(game, seat, request);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    boolean startGame(Table table) throws IOException {
        if (!isMine(table)) {
            return false;
        }
        synchronized (table) {
            Game game = new Game(table, table.room.id, table.id);
            games.put(table, game);
            table.playing = true;
            game.turn = table.owner != null && game.seatOf(table.owner) != -1 ? game.seatOf(table.owner) : game.next(-1);
            switch (game.mode) {
                case 2:
                    game.deal(13);
                    for (int i = 0; i < game.players.length; i++) {
                        if (game.players[i] != null) {
                            Frame f = frame(game, 20);
                            f.out.writeByte(SECONDS);
                            writeCards(f, game.hands.get(i));
                            f.out.writeInt(0);
                            game.players[i].send(f);
                        }
                    }
                    break;
                case 6:
                    xiToStart(game);
                    break;
                case 9:
                    game.deal(3);
                    cao(game);
                    break;
                default:
                    game.deal(2);
                    // the owner deals and plays last
                    game.turn = game.next(game.turn);
                    for (int i = 0; i < game.players.length; i++) {
                        if (game.players[i] != null) {
                            Frame f = frame(game, 20);
                            f.out.writeByte(SECONDS);
                            writeCards(f, game.hands.get(i));
                            f.out.writeInt(game.idAt(game.turn));
                            game.players[i].send(f);
                        }
                    }
                    break;
            }
        }
        return true;
    }

    /** A player went away: a game he plays in ends. */
    void closed(Client client) {
        left(client, client.table);
    }

    /** A player leaves the table: a game he plays in ends (he folds / stands / his rows stay unsent). */
    void left(Client client, Table table) {
        if (!isMine(table)) {
            return;
        }
        synchronized (table) {
            Game game = (Game) games.get(table);
            int seat = game == null ? -1 : game.seatOf(client);
            if (seat == -1 || !table.playing) {
                return;
            }
            try {
                switch (game.mode) {
                    case 2:
                        binhEnd(game);
                        break;
                    case 6:
                        game.out[seat] = true;
                        xiToEnd(game, game.next(seat));
                        break;
                    default:
                        xiDachEnd(game, client == table.owner ? -1 : game.seatOf(table.owner));
                        break;
                }
            } catch (IOException e) {
                end(game, true);
            }
        }
    }

    // ---- Binh

    private void binh(Game game, int seat, Frame request) throws IOException {
        if (request.command != 21 || game.arranged[seat] != null || request.body.length < 15) {
            return;
        }
        int[] cards = new int[13];
        List<Integer> hand = game.hands.get(seat);
        for (int i = 0; i < 13; i++) {
            cards[i] = request.in.readByte();
            for (int k = 0; k < i; k++) {
                if (cards[k] == cards[i]) {
                    return;
                }
            }
            if (!hand.contains(Integer.valueOf(cards[i]))) {
                return;
            }
        }
        game.arranged[seat] = cards;
        Frame f = frame(game, 21);
        f.out.writeInt(game.idAt(seat));
        toAll(game, f);
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] != null && game.arranged[i] == null) {
                return;
            }
        }
        binhEnd(game);
    }

    /** The sum of each row's card values (rows 0-2, 3-7, 8-12). */
    static int[] rowSums(int[] cards) {
        int[] sums = new int[3];
        for (int k = 0; k < 13; k++) {
            sums[k < 3 ? 0 : k < 8 ? 1 : 2] += cards[k] / 4;
        }
        return sums;
    }

    /** Each row against each other player's that sent his rows: +1 higher, -1 lower; the stake per point. */
    private void binhEnd(Game game) throws IOException {
        int n = Math.min(4, game.players.length);
        int[][] points = new int[n][3];
        int[] total = new int[n];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                if (i != j && game.arranged[i] != null && game.arranged[j] != null) {
                    int[] mine = rowSums(game.arranged[i]);
                    int[] his = rowSums(game.arranged[j]);
                    for (int c = 0; c < 3; c++) {
                        points[i][c] += Integer.signum(mine[c] - his[c]);
                    }
                }
            }
            total[i] = points[i][0] + points[i][1] + points[i][2];
        }
        Frame f = frame(game, 51);
        f.out.writeBoolean(false);
        for (int i = 0; i < 4; i++) {
            f.out.writeBoolean(false);
            if (i < n && game.arranged[i] != null) {
                for (int k = 0; k < 13; k++) {
                    f.out.writeByte(game.arranged[i][k]);
                }
                for (int c = 0; c < 3; c++) {
                    f.out.writeByte(points[i][c]);
                }
                for (int c = 0; c < 3; c++) {
                    f.out.writeByte(0);
                }
            } else {
                f.out.writeByte(-1);
            }
        }
        for (int i = 0; i < 12; i++) {
            f.out.writeInt(0);
        }
        for (int i = 0; i < 4; i++) {
            if (i < n && game.arranged[i] != null) {
                int change = total[i] * (int) game.table.bet;
                game.players[i].account.money += change;
                f.out.writeInt(change);
                for (int c = 0; c < 3; c++) {
                    f.out.writeInt(points[i][c]);
                }
            } else {
                f.out.writeInt(-1);
            }
        }
        toAll(game, f);
        end(game, true);
    }

    // ---- Xi to

    private void xiToStart(Game game) throws IOException {
        game.deal(2);
        game.cardCount = 2;
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] != null) {
                game.paid[i] = (int) Math.min(game.table.bet, game.players[i].account.money);
                game.stack[i] = (int) Math.min(Integer.MAX_VALUE, game.players[i].account.money) - game.paid[i];
                game.pot += game.paid[i];
            }
        }
        for (int s = 0; s < game.players.length; s++) {
            if (game.players[s] == null) {
                continue;
            }
            Frame f = frame(game, 20);
            f.out.writeByte(SECONDS);
            for (int i = 0; i < 5; i++) {
                f.out.writeByte(i < game.players.length && game.players[i] != null ? game.hands.get(i).get(1) : -1);
            }
            f.out.writeByte(game.hands.get(s).get(0));
            f.out.writeInt(game.idAt(game.turn));
            writeInts5(f, game.stack);
            f.out.writeInt((int) game.table.bet);
            f.out.writeInt(game.pot);
            game.players[s].send(f);
        }
    }

    private void xiTo(Game game, int seat, Frame request) throws IOException {
        if (seat != game.turn || game.out[seat]) {
            return;
        }
        if (request.command == 49) {
            game.out[seat] = true;
            Frame f = frame(game, 49);
            f.out.writeInt(game.idAt(seat));
            toAll(game, f);
            int left = -1;
            int count = 0;
            for (int i = 0; i < game.players.length; i++) {
                if (game.players[i] != null && !game.out[i]) {
                    left = i;
                    count++;
                }
            }
            if (count == 1) {
                xiToEnd(game, left);
            } else {
                game.turn = game.next(seat);
                xiToRoundDone(game);
            }
            return;
        }
        if (request.command != 21 || request.body.length < 6) {
            return;
        }
        int amount = request.in.readInt();
        int put = Math.max(0, Math.min(amount - game.added[seat], game.stack[seat]));
        game.stack[seat] -= put;
        game.added[seat] += put;
        game.paid[seat] += put;
        game.pot += put;
        game.current = Math.max(game.current, game.added[seat]);
        game.done[seat] = true;
        game.turn = game.next(seat);
        Frame f = frame(game, 21);
        f.out.writeInt(game.idAt(game.turn));
        f.out.writeInt(game.stack[seat]);
        f.out.writeInt(game.added[seat]);
        f.out.writeInt(game.current);
        f.out.writeByte(1);
        f.out.writeInt(game.pot);
        toAll(game, f);
        xiToRoundDone(game);
    }

    /** When every one still in has spoken and put in as much as the highest: the next card, or the end. */
    private void xiToRoundDone(Game game) throws IOException {
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] != null && !game.out[i] && (!game.done[i] || game.added[i] != game.current)) {
                return;
            }
        }
        if (game.cardCount == 5) {
            int best = -1;
            int high = -1;
            for (int i = 0; i < game.players.length; i++) {
                for (int k = 0; game.players[i] != null && !game.out[i] && k < 5; k++) {
                    if (game.hands.get(i).get(k) > high) {
                        high = game.hands.get(i).get(k);
                        best = i;
                    }
                }
            }
            xiToEnd(game, best);
            return;
        }
        byte[] dealt = new byte[5];
        for (int i = 0; i < 5; i++) {
            dealt[i] = -1;
            if (i < game.players.length && game.players[i] != null && !game.out[i]) {
                dealt[i] = (byte) game.draw();
                game.hands.get(i).add(Integer.valueOf(dealt[i]));
            }
            if (i < game.players.length) {
                game.added[i] = 0;
                game.done[i] = false;
            }
        }
        game.current = 0;
        game.cardCount++;
        Frame f = frame(game, 59);
        f.out.writeInt(game.idAt(game.turn));
        writeInts5(f, game.stack);
        f.out.write(dealt);
        f.out.writeByte(game.cardCount);
        f.out.writeByte(1);
        f.out.writeInt(game.pot);
        toAll(game, f);
    }

    /** The winner takes the pot; each one's money moves by what he put in. */
    private void xiToEnd(Game game, int winner) throws IOException {
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] != null) {
                game.players[i].account.money += (i == winner ? game.pot : 0) - game.paid[i];
            }
        }
        if (winner >= 0) {
            game.stack[winner] += game.pot;
        }
        Frame f = frame(game, 51);
        writeInts5(f, game.stack);
        f.out.writeInt(game.idAt(winner));
        f.out.writeByte(1);
        f.out.writeInt(game.pot);
        for (int i = 0; i < 5; i++) {
            boolean plays = i < game.players.length && game.players[i] != null;
            f.out.writeByte(plays && !game.out[i] ? game.hands.get(i).get(0) : -1);
            f.out.writeUTF(i == winner ? "Thắng" : "");
        }
        toAll(game, f);
        end(game, true);
    }

    // ---- Cao

    /** A Cao hand's points: the card values (ace 1, two to nine their face, ten and the pictures 0) modulo ten. */
    static int caoPoints(List<Integer> hand) {
        int sum = 0;
        for (int i = 0; i < hand.size(); i++) {
            sum += Game.caoPoints(hand.get(i));
        }
        return sum % 10;
    }

    private void cao(Game game) throws IOException {
        int n = game.players.length;
        int[] points = new int[n];
        int best = -1;
        for (int i = 0; i < n; i++) {
            if (game.players[i] != null) {
                points[i] = caoPoints(game.hands.get(i));
                if (best == -1 || points[i] > points[best]) {
                    best = i;
                }
            }
        }
        int[] money = new int[n];
        for (int i = 0; i < n; i++) {
            if (game.players[i] != null && points[i] < points[best]) {
                money[i] -= (int) game.table.bet;
                money[best] += (int) game.table.bet;
            }
        }
        Frame f = frame(game, 51);
        for (int i = 0; i < 4; i++) {
            if (i < n && game.players[i] != null) {
                game.players[i].account.money += money[i];
                writeCards(f, game.hands.get(i));
                // the place: how many have more points
                int place = 0;
                for (int j = 0; j < n; j++) {
                    place += game.players[j] != null && points[j] > points[i] ? 1 : 0;
                }
                f.out.writeByte(place);
                f.out.writeInt(money[i]);
            } else {
                f.out.writeByte(-1);
            }
        }
        toAll(game, f);
        end(game, false);
    }

    // ---- Xi dach

    private void xiDach(Game game, int seat, Frame request) throws IOException {
        int dealer = game.table.owner != null ? game.seatOf(game.table.owner) : -1;
        List<Integer> hand = game.hands.get(seat);
        if (request.command == 21 && seat == game.turn) {
            int card = hand.size() >= 5 || game.deck.isEmpty() ? -1 : game.draw();
            if (card != -1) {
                hand.add(Integer.valueOf(card));
            }
            Frame f = frame(game, 21);
            f.out.writeByte(card);
            f.out.writeInt(game.idAt(seat));
            game.players[seat].send(f);
            if (card != -1) {
                // the others see that he drew, not the card
                Frame hidden = frame(game, 21);
                hidden.out.writeByte(-1);
                hidden.out.writeInt(game.idAt(seat));
                toOthers(game, game.table.seatOf(game.players[seat]), hidden);
            }
        } else if (request.command == 49 && seat == game.turn) {
            game.done[seat] = true;
            if (seat == dealer || dealer == -1) {
                xiDachEnd(game, dealer);
                return;
            }
            game.turn = game.next(seat);
            while (game.done[game.turn] && game.turn != dealer) {
                game.turn = game.next(game.turn);
            }
            Frame f = frame(game, 49);
            f.out.writeInt(game.idAt(game.turn));
            f.out.writeInt(SECONDS);
            toAll(game, f);
        } else if (request.command == 67 && seat == dealer && seat == game.turn && request.body.length >= 6) {
            int who = request.in.readInt();
            for (int i = 0; i < game.players.length; i++) {
                if (game.players[i] != null && i != dealer && game.idAt(i) == who && !game.out[i]) {
                    game.out[i] = true;
                    int money = xiDachMoney(game, i, dealer);
                    Frame f = frame(game, 67);
                    writeCards5(f, game.hands.get(i));
                    f.out.writeInt(who);
                    f.out.writeInt(money);
                    f.out.writeUTF(Game.xiDachPoints(game.hands.get(i)) + " điểm");
                    toAll(game, f);
                }
            }
        }
    }

    /** The stake a player wins (+) or loses (-) against the owner: nearer 21 without passing it wins. */
    static int xiDachResult(List<Integer> mine, List<Integer> dealers) {
        int a = Game.xiDachPoints(mine);
        int b = Game.xiDachPoints(dealers);
        if (a > 21) {
            return b > 21 ? 0 : -1;
        }
        return b > 21 ? 1 : Integer.signum(a - b);
    }

    private int xiDachMoney(Game game, int seat, int dealer) {
        int money = xiDachResult(game.hands.get(seat), game.hands.get(dealer)) * (int) game.table.bet;
        game.players[seat].account.money += money;
        game.players[dealer].account.money -= money;
        return money;
    }

    /** Those not checked yet are compared with the owner (none when the owner left: nobody pays). */
    private void xiDachEnd(Game game, int dealer) throws IOException {
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] != null && i != dealer && !game.out[i] && dealer != -1) {
                game.out[i] = true;
                xiDachMoney(game, i, dealer);
            }
        }
        Frame f = frame(game, 51);
        for (int i = 0; i < 5; i++) {
            writeCards5(f, i < game.players.length && game.players[i] != null ? game.hands.get(i) : null);
        }
        for (int i = 0; i < 5; i++) {
            f.out.writeByte(i < game.players.length && game.players[i] != null ? 1 : -1);
        }
        for (int i = 0; i < 5; i++) {
            f.out.writeInt(i < game.players.length && game.players[i] != null ? (int) game.players[i].account.money : 0);
        }
        toAll(game, f);
        end(game, true);
    }

    // ---- shared

    /** The game is over: the table waits for the next; each player is told his money (17) unless told says no. */
    private void end(Game game, boolean told) {
        game.table.playing = false;
        for (int i = 0; i < game.table.ready.length; i++) {
            game.table.ready[i] = false;
        }
        games.remove(game.table);
        for (int i = 0; told && i < game.players.length; i++) {
            if (game.players[i] != null) {
                try {
                    Frame f = new Frame(17);
                    f.out.writeInt((int) game.players[i].account.money);
                    f.out.writeUTF("");
                    game.players[i].send(f);
                } catch (IOException e) {
                    // gone
                }
            }
        }
    }

    private static Frame frame(Game game, int command) throws IOException {
        Frame f = new Frame(command);
        f.out.writeByte(game.roomByte);
        f.out.writeByte(game.tableByte);
        return f;
    }

    private static void toAll(Game game, Frame f) throws IOException {
        toOthers(game, -1, f);
    }

    /** To everyone at the table but that seat. */
    private static void toOthers(Game game, int seat, Frame f) {
        for (int i = 0; i < game.table.seats.length; i++) {
            Client c = game.table.seats[i];
            if (c != null && i != seat) {
                try {
                    c.send(f);
                } catch (IOException e) {
                    // that one went away; the others still hear it
                }
            }
        }
    }

    private static void writeCards(Frame f, List<Integer> cards) throws IOException {
        for (int i = 0; i < cards.size(); i++) {
            f.out.writeByte(cards.get(i));
        }
    }

    private static void writeCards5(Frame f, List<Integer> cards) throws IOException {
        for (int i = 0; i < 5; i++) {
            f.out.writeByte(cards != null && i < cards.size() ? cards.get(i) : -1);
        }
    }

    private static void writeInts5(Frame f, int[] values) throws IOException {
        for (int i = 0; i < 5; i++) {
            f.out.writeInt(i < values.length ? values[i] : 0);
        }
    }
}
