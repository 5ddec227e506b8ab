/*
 * Part of the game server stand-in (see GameServer): the requests made at a table, for the eight games. Each
 * begins with the room and the table byte, and each reply to the table begins with them again.
 * Requests: 19 (int 1) ready -> 19 to the table (gameType, table, int who: the portal turns his ready mark);
 * 19 (int 2) start (owner, two players at least, the others ready) -> the deal of the table's game; 21 a move, cards played
 * or a bet; 22 Caro / Co tuong: a winning move; 24 the answer to a draw offer; 49 pass / draw / stand / fold;
 * 53 Tien len: an instant win claimed at the deal; 56 Phom: take the card thrown; 67 Xi dach: the dealer checks one.
 * Replies by game (the layouts GameMidlet2's handlers read):
 *  Caro, Co tuong (GameMessageHandler3): 20 seconds, first; 21 who, x, y, next; 22 who won, x, y; 25 draw; 26 refused.
 *  Tien len (vm): 20 seconds, 13 cards, first; 21 who, cards, next; 49 who passed, next, new round; 51 per player:
 *   who, place, money change, money.
 *  Binh (GamePacketHandler): 20 seconds, 13 cards, 0; 21 who arranged; 51 the hands, chi points, money won per seat.
 *  Xi to (GameMessageHandler4): 20 seconds, open card per seat, own hidden card, first, stacks, ante, pot;
 *   21 next, stack, put in this round, highest, pot; 59 next, stacks, a card per seat, count, pot; 49 who folded;
 *   51 stacks, winner, pot, hidden cards and words per seat.
 *  Phom (PhomPacketHandler2): 20 seconds, 9 cards, first, deck left (63 the first one's tenth card); 21 who threw,
 *   next, card; 49 who drew, deck left (63 to him: the card); 64 who took; 51 ids, points, cards kept per seat.
 *  Cao (CaoResponseHandler): 51 at once: three cards, points and money per seat.
 *  Xi dach (XiDachPacketHandler): 20 seconds, two cards, first; 21 card (-1 none more; -1 to the others), who; 49 next, seconds;
 *   67 checked hand, who, money won, points; 51 hands, played flags (1, -1 not), money now per seat.
 * The plainest end of each: Caro and Co tuong a winning move (the portal checks it) or an agreed draw; Tien len a
 * hand played out; Binh all hands arranged (each chi compared by the sum of its values); Xi to all but one folded,
 * or five cards each (the highest card wins); Phom four cards thrown by each (fewest points wins); Cao the deal
 * (most points wins); Xi dach the dealer has checked everyone, or stands (nearer 21 than the dealer wins). Money
 * moves by the table's stake; at the end each player gets 17 (his money now, no text), as
 * GameActions.onPlayerMessage reads it.
 * GameMidlet's Binh, Xi to and Xi dach (MidletCardHandler) are played by the same methods, their games kept here too;
 * GameMidlet's Tien len and Phom (MidletGameHandler) build their moves' frames with the same helpers.
 */
package gameserver;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

class GameHandler extends Handler {
    static final int SECONDS = 30;
    /** the game running at each table */
    final Hashtable<Table, Game> games = new Hashtable<Table, Game>();

    GameHandler(GameServer server) {
        super(server);
    }

    interface Body {
        void write(Frame frame, int seat) throws IOException;
    }

    boolean handle(Client client, Frame request) throws IOException {
        switch (request.command) {
            case 19: case 21: case 22: case 24: case 49: case 53: case 56: case 67:
                break;
            default:
                return false;
        }
        Table table = client.table;
        if (table == null || client.account == null || request.body.length < 2) {
            return false;
        }
        int room = request.in.readByte();
        int tableByte = request.in.readByte();
        synchronized (table) {
            int seat = table.seatOf(client);
            if (seat == -1) {
                return true;
            }
            int action = request.command == 19 ? request.in.readInt() : 0;
            if (action == 1) {
                if (!table.playing) {
                    table.ready[seat] = !table.ready[seat];
                    Frame frame = new Frame(19);
                    frame.out.writeByte(room);
                    frame.out.writeByte(tableByte);
                    frame.out.writeInt(Game.id(client));
                    for (int i = 0; i < table.seats.length; i++) {
                        if (table.seats[i] != null) {
                            table.seats[i].send(frame);
                        }
                    }
                }
                return true;
            }
            if (request.command == 19) {
                if (action == 2) {
                    start(client, table, room, tableByte);
                }
                return true;
            }
            Game game = games.get(table);
            if (game == null || !table.playing) {
                return true;
            }
            seat = game.seatOf(client);
            if (seat == -1) {
                return true;
            }
            switch (game.mode) {
                case 1: case 5: board(game, seat, request); break;
                case 3: tienLen(game, seat, request); break;
                case 7: phom(game, seat, request); break;
                case 2: binh(game, seat, request, true); break;
                case 6: xiTo(game, seat, request); break;
                case 10: xiDach(game, seat, request); break;
                default: break;
            }
        }
        return true;
    }

    /** A player left the table or went away: a game he played in is over, the others win. */
    void closed(Client client) {
        Table table = client.table;
        if (table != null) {
            left(client, table);
        }
    }

    /** The lobby's leave: a game the player was in ends with him the loser. */
    void left(Client client, Table table) {
        synchronized (table) {
            Game game = games.get(table);
            if (game == null || !table.playing || game.seatOf(client) == -1) {
                return;
            }
            int seat = game.seatOf(client);
            game.out[seat] = true;
            try {
                int winner = game.next(seat);
                switch (game.mode) {
                    case 1: case 5: {
                        Frame f = frame(game, 27);
                        f.out.writeInt(Game.id(client));
                        toAll(game, f);
                        end(game);
                        break;
                    }
                    case 3: tienLenEnd(game, winner); break;
                    case 6: xiToEnd(game, winner); break;
                    case 2: binhEnd(game, true); break;
                    case 10: xiDachEnd(game, client == game.table.owner ? -1 : game.seatOf(game.table.owner)); break;
                    default: {
                        Frame f = frame(game, 70);
                        f.out.writeInt(Game.id(client));
                        if (game.mode == 7) {
                            toAll(game, f);
                        }
                        end(game);
                    }
                }
            } catch (IOException e) {
                end(game);
            }
        }
    }

    private void start(Client client, Table table, int room, int tableByte) throws IOException {
        if (table.playing) {
            return;
        }
        if (client != table.owner) {
            message(client, "Chỉ chủ bàn mới được bắt đầu.");
            return;
        }
        if (table.playerCount() < 2) {
            message(client, "Cần ít nhất hai người chơi.");
            return;
        }
        for (int i = 0; i < table.seats.length; i++) {
            if (table.seats[i] != null && table.seats[i] != client && !table.ready[i]) {
                message(client, "Chưa đủ người sẵn sàng.");
                return;
            }
        }
        final Game game = new Game(table, room, tableByte);
        games.put(table, game);
        table.playing = true;
        game.turn = game.seatOf(client);
        final int first = Game.id(client);
        switch (game.mode) {
            case 1: case 5:
                // no cards: the seconds and who begins
                dealt(game, first);
                break;
            case 3:
                game.deal(13);
                dealt(game, first);
                break;
            case 2:
                game.deal(13);
                dealt(game, 0);
                break;
            case 7: {
                game.deal(9);
                final int tenth = game.draw();
                game.hands.get(game.turn).add(tenth);
                final int left = game.deck.size();
                toEach(game, 20, (f, s) -> {
                    f.out.writeByte(SECONDS);
                    writeCards(f, game.hands.get(s).subList(0, 9));
                    f.out.writeInt(first);
                    f.out.writeInt(s == game.turn ? left + 1 : left);
                });
                Frame f = frame(game, 63);
                f.out.writeByte(tenth);
                client.send(f);
                break;
            }
            case 9:
                game.deal(3);
                cao(game);
                break;
            case 10: {
                game.deal(2);
                // the owner deals and plays last
                game.turn = game.next(game.turn);
                dealt(game, game.idAt(game.turn));
                break;
            }
            case 6: {
                game.deal(2);
                game.cardCount = 2;
                for (int i = 0; i < game.players.length; i++) {
                    if (game.players[i] != null) {
                        game.stack[i] = (int) Math.min(Integer.MAX_VALUE, game.players[i].account.money);
                        game.paid[i] = (int) table.bet;
                        game.stack[i] -= game.paid[i];
                        game.pot += game.paid[i];
                    }
                }
                toEach(game, 20, (f, s) -> {
                    f.out.writeByte(SECONDS);
                    for (int i = 0; i < 5; i++) {
                        f.out.writeByte(i < game.players.length && game.players[i] != null ? game.hands.get(i).get(1) : -1);
                    }
                    f.out.writeByte(game.hands.get(s).get(0));
                    f.out.writeInt(first);
                    writeInts5(f, game.stack);
                    f.out.writeInt(0);
                    f.out.writeInt(game.pot);
                });
                break;
            }
            default:
                break;
        }
    }

    // ---- Caro, Co tuong

    private void board(Game game, int seat, Frame request) throws IOException {
        int who = game.idAt(seat);
        if (request.command == 21 && seat == game.turn) {
            byte x = request.in.readByte();
            byte y = request.in.readByte();
            game.turn = game.next(seat);
            Frame f = frame(game, 21);
            f.out.writeInt(who);
            f.out.writeByte(x);
            f.out.writeByte(y);
            f.out.writeInt(game.idAt(game.turn));
            toAll(game, f);
        } else if (request.command == 22 && seat == game.turn) {
            pay(game, seat);
            byte x = request.in.readByte();
            byte y = request.in.readByte();
            Frame f = frame(game, 22);
            f.out.writeInt(who);
            f.out.writeByte(x);
            f.out.writeByte(y);
            toAll(game, f);
            end(game);
        } else if (request.command == 24) {
            boolean agreed = request.in.readBoolean();
            if (agreed) {
                toAll(game, frame(game, 25));
                end(game);
            } else {
                for (int i = 0; i < game.players.length; i++) {
                    if (game.players[i] != null && i != seat) {
                        game.players[i].send(frame(game, 26));
                    }
                }
            }
        }
    }

    // ---- Tien len

    private void tienLen(Game game, int seat, Frame request) throws IOException {
        if (request.command == 53) {
            tienLenEnd(game, seat);
            return;
        }
        if (seat != game.turn) {
            return;
        }
        if (request.command == 21) {
            int n = request.in.readByte();
            byte[] cards = new byte[n];
            request.in.readFully(cards);
            List<Integer> hand = game.hands.get(seat);
            for (int i = 0; i < n; i++) {
                if (!hand.contains((int) cards[i])) {
                    return;
                }
            }
            toAll(game, played(game, seat, cards));
            if (hand.isEmpty()) {
                tienLenEnd(game, seat);
            }
        } else if (request.command == 49 && game.lastSeat != -1 && game.lastSeat != seat) {
            toAll(game, passed(game, seat));
        }
    }

    /** Tien len: the cards leave the hand, the turn moves on; the 21 to send (who, count, cards, next; -1: hand empty). */
    static Frame played(Game game, int seat, byte[] cards) throws IOException {
        List<Integer> hand = game.hands.get(seat);
        for (int i = 0; i < cards.length; i++) {
            hand.remove(Integer.valueOf(cards[i]));
        }
        game.lastSeat = seat;
        game.turn = game.next(seat);
        Frame f = frame(game, 21);
        f.out.writeInt(game.idAt(seat));
        f.out.writeByte(cards.length);
        f.out.write(cards);
        f.out.writeInt(hand.isEmpty() ? -1 : game.idAt(game.turn));
        return f;
    }

    /** Tien len: a pass, the turn moves on; the 49 to send (who, next, whether the round is new: back to who played last). */
    static Frame passed(Game game, int seat) throws IOException {
        game.turn = game.next(seat);
        boolean newRound = game.turn == game.lastSeat;
        if (newRound) {
            game.lastSeat = -1;
        }
        Frame f = frame(game, 49);
        f.out.writeInt(game.idAt(seat));
        f.out.writeInt(game.idAt(game.turn));
        f.out.writeBoolean(newRound);
        return f;
    }

    /** The winner is first; the others follow by the cards they still hold, and each pays him the stake. */
    private void tienLenEnd(Game game, int winner) throws IOException {
        int stake = (int) game.table.bet;
        int losers = 0;
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] != null && i != winner) {
                losers++;
            }
        }
        int place = 2;
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] == null) {
                continue;
            }
            int change = i == winner ? stake * losers : -stake;
            game.players[i].account.money += change;
            Frame f = frame(game, 51);
            f.out.writeInt(game.idAt(i));
            f.out.writeByte(i == winner ? 1 : place++);
            f.out.writeInt(change);
            f.out.writeInt((int) game.players[i].account.money);
            toAll(game, f);
        }
        end(game);
    }

    // ---- Phom

    private void phom(Game game, int seat, Frame request) throws IOException {
        if (seat != game.turn) {
            return;
        }
        List<Integer> hand = game.hands.get(seat);
        int who = game.idAt(seat);
        if (request.command == 21) {
            int n = request.in.readByte();
            int card = n > 0 ? request.in.readByte() : -1;
            if (n != 1 || !hand.contains(card) || hand.size() < 10) {
                return;
            }
            game.lastSeat = seat;
            toAll(game, thrown(game, seat, card));
            if (game.allThrew()) {
                phomEnd(game);
            }
        } else if (request.command == 49 && hand.size() == 9 && !game.deck.isEmpty()) {
            int card = game.draw();
            hand.add(card);
            game.lastCard = -1;
            Frame f = frame(game, 63);
            f.out.writeByte(card);
            game.players[seat].send(f);
            Frame all = frame(game, 49);
            all.out.writeInt(who);
            all.out.writeInt(game.deck.size());
            toOthers(game, seat, all);
        } else if (request.command == 56 && hand.size() == 9 && game.lastCard != -1) {
            toAll(game, taken(game, seat));
        }
    }

    /** Phom: the card leaves the hand, the next may take it, the turn moves on; the 21 to send (who, next, card, 0). */
    static Frame thrown(Game game, int seat, int card) throws IOException {
        game.hands.get(seat).remove(Integer.valueOf(card));
        game.thrown[seat]++;
        game.lastCard = card;
        game.turn = game.next(seat);
        Frame f = frame(game, 21);
        f.out.writeInt(game.idAt(seat));
        // -1 next: each threw four, the game is over
        f.out.writeInt(game.allThrew() ? -1 : game.idAt(game.turn));
        f.out.writeByte(card);
        f.out.writeByte(0);
        return f;
    }

    /** Phom: the card thrown last goes to the hand; the 64 to send (who, true, card, 0). */
    static Frame taken(Game game, int seat) throws IOException {
        int card = game.lastCard;
        game.hands.get(seat).add(card);
        game.lastCard = -1;
        Frame f = frame(game, 64);
        f.out.writeInt(game.idAt(seat));
        f.out.writeBoolean(true);
        f.out.writeByte(card);
        f.out.writeByte(0);
        return f;
    }

    /** Each seat's points are the values of the cards he kept (ace 1 .. king 13); the fewest win the stake from each. */
    private void phomEnd(Game game) throws IOException {
        int n = 4;
        int[] points = new int[n];
        int best = -1;
        for (int i = 0; i < n && i < game.players.length; i++) {
            if (game.players[i] == null) {
                continue;
            }
            for (int card : game.hands.get(i)) {
                points[i] += Game.phomPoints(card);
            }
            if (best == -1 || points[i] < points[best]) {
                best = i;
            }
        }
        pay(game, best);
        Frame f = frame(game, 51);
        for (int i = 0; i < n; i++) {
            f.out.writeInt(i < game.players.length ? game.idAt(i) : -1);
        }
        for (int i = 0; i < n; i++) {
            f.out.writeInt(points[i]);
        }
        for (int i = 0; i < n; i++) {
            if (i < game.players.length && game.players[i] != null) {
                writeCards(f, game.hands.get(i));
            }
            if (i < n - 1) {
                f.out.writeByte(-1);
            }
        }
        toAll(game, f);
        end(game);
    }

    // ---- Cao

    /** Everyone's three cards at once; the most points (the sum, modulo ten) win the stake from each. */
    private void cao(Game game) throws IOException {
        int best = -1;
        int[] points = new int[game.players.length];
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] == null) {
                continue;
            }
            points[i] = Game.caoPoints(game.hands.get(i));
            if (best == -1 || points[i] > points[best]) {
                best = i;
            }
        }
        int[] money = pay(game, best);
        Frame f = frame(game, 51);
        for (int i = 0; i < 4; i++) {
            if (i < game.players.length && game.players[i] != null) {
                writeCards(f, game.hands.get(i));
                f.out.writeByte(points[i]);
                f.out.writeInt(money[i]);
            } else {
                f.out.writeByte(-1);
            }
        }
        toAll(game, f);
        end(game);
    }

    // ---- Binh

    void binh(Game game, int seat, Frame request, boolean rowSums) throws IOException {
        if (request.command != 21 || game.arranged[seat] != null) {
            return;
        }
        int[] cards = new int[13];
        for (int i = 0; i < 13; i++) {
            cards[i] = request.in.readByte();
            if (!game.hands.get(seat).contains(cards[i])) {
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
        binhEnd(game, rowSums);
    }

    /**
     * Each chi (cards 0-2, 3-7, 8-12 as arranged) is compared by the sum of its values with every other player's.
     * The byte sent for each chi: its sum (rowSums, GameMidlet2), or its points against the others (GameMidlet).
     */
    void binhEnd(Game game, boolean rowSums) throws IOException {
        int n = Math.min(4, game.players.length);
        int[][] sums = new int[n][3];
        int[][] score = new int[n][3];
        int[] total = new int[n];
        int[] from = {0, 3, 8, 13};
        for (int i = 0; i < n; i++) {
            for (int c = 0; game.arranged[i] != null && c < 3; c++) {
                for (int k = from[c]; k < from[c + 1]; k++) {
                    sums[i][c] += game.arranged[i][k] / 4;
                }
            }
        }
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                for (int c = 0; i != j && game.arranged[i] != null && game.arranged[j] != null && c < 3; c++) {
                    score[i][c] += Integer.signum(sums[i][c] - sums[j][c]);
                }
            }
            total[i] = score[i][0] + score[i][1] + score[i][2];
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
                    f.out.writeByte(rowSums ? sums[i][c] : score[i][c]);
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
                // the money won or lost: the chi points times the stake
                int change = total[i] * (int) game.table.bet;
                game.players[i].account.money += change;
                f.out.writeInt(change);
                for (int c = 0; c < 3; c++) {
                    f.out.writeInt(score[i][c]);
                }
            } else {
                f.out.writeInt(-1);
            }
        }
        toAll(game, f);
        end(game);
    }

    // ---- Xi to

    void xiTo(Game game, int seat, Frame request) throws IOException {
        if (seat != game.turn) {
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
                xiToRoundDone(game, seat);
            }
            return;
        }
        if (request.command != 21) {
            return;
        }
        int amount = request.in.readInt();
        int put = Math.max(0, Math.min(amount - game.added[seat], game.stack[seat]));
        game.stack[seat] -= put;
        game.added[seat] += put;
        game.paid[seat] += put;
        game.pot += put;
        game.highestBet = Math.max(game.highestBet, game.added[seat]);
        game.done[seat] = true;
        game.turn = game.next(seat);
        Frame f = frame(game, 21);
        f.out.writeInt(game.idAt(game.turn));
        f.out.writeInt(game.stack[seat]);
        f.out.writeInt(game.added[seat]);
        f.out.writeInt(game.highestBet);
        f.out.writeByte(1);
        f.out.writeInt(game.pot);
        toAll(game, f);
        xiToRoundDone(game, seat);
    }

    /** When every one still in has spoken and put in as much as the highest, the next card comes (or the end). */
    private void xiToRoundDone(Game game, int seat) throws IOException {
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] != null && !game.out[i] && (!game.done[i] || game.added[i] != game.highestBet)) {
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
        final byte[] dealt = new byte[5];
        for (int i = 0; i < 5; i++) {
            dealt[i] = -1;
            if (i < game.players.length && game.players[i] != null && !game.out[i]) {
                dealt[i] = (byte) game.draw();
                game.hands.get(i).add((int) dealt[i]);
            }
            if (i < game.players.length) {
                game.added[i] = 0;
                game.done[i] = false;
            }
        }
        game.highestBet = 0;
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
    void xiToEnd(Game game, int winner) throws IOException {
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
        end(game);
    }

    // ---- Xi dach

    void xiDach(Game game, int seat, Frame request) throws IOException {
        int dealer = game.table.owner != null ? game.seatOf(game.table.owner) : -1;
        List<Integer> hand = game.hands.get(seat);
        if (request.command == 21 && seat == game.turn) {
            Frame f = frame(game, 21);
            if (hand.size() >= 5 || game.deck.isEmpty()) {
                f.out.writeByte(-1);
                f.out.writeInt(game.idAt(seat));
                game.players[seat].send(f);
                return;
            }
            int card = game.draw();
            hand.add(card);
            f.out.writeByte(card);
            f.out.writeInt(game.idAt(seat));
            game.players[seat].send(f);
            // the others see that he drew, not the card
            Frame hidden = frame(game, 21);
            hidden.out.writeByte(-1);
            hidden.out.writeInt(game.idAt(seat));
            toOthers(game, game.table.seatOf(game.players[seat]), hidden);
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
        } else if (request.command == 67 && seat == dealer) {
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
            // the dealer's turn ends when he has checked everyone (or stands after a refused draw)
            if (game.next(dealer) == dealer) {
                xiDachEnd(game, dealer);
            }
        }
    }

    /** What a player wins (+) or loses (-) against the dealer, and the money moved: nearer 21 without passing it wins. */
    private int xiDachMoney(Game game, int seat, int dealer) {
        int mine = Game.xiDachPoints(game.hands.get(seat));
        int his = Game.xiDachPoints(game.hands.get(dealer));
        int sign;
        if (mine > 21) {
            sign = his > 21 ? 0 : -1;
        } else if (his > 21) {
            sign = 1;
        } else {
            sign = Integer.signum(mine - his);
        }
        int money = sign * (int) game.table.bet;
        game.players[seat].account.money += money;
        game.players[dealer].account.money -= money;
        game.paid[seat] = money;
        game.paid[dealer] -= money;
        return money;
    }

    void xiDachEnd(Game game, int dealer) throws IOException {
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
        // each one's money after the game
        for (int i = 0; i < 5; i++) {
            f.out.writeInt(i < game.players.length && game.players[i] != null ? (int) game.players[i].account.money : 0);
        }
        toAll(game, f);
        end(game);
    }

    // ---- shared

    /** The winner takes the stake from each other player; returns the money each won or lost. */
    static int[] pay(Game game, int winner) {
        int stake = (int) game.table.bet;
        int[] money = new int[Math.max(5, game.players.length)];
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] != null && i != winner && winner != -1) {
                money[i] -= stake;
                money[winner] += stake;
            }
        }
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] != null) {
                game.players[i].account.money += money[i];
            }
        }
        return money;
    }

    /** The game is over: the table waits for the next; each player is told the money he has now (17). */
    void end(Game game) {
        over(game);
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] != null) {
                money(game.players[i], "");
            }
        }
    }

    /** The game is over: the table waits for the next. */
    void over(Game game) {
        game.table.playing = false;
        for (int i = 0; i < game.table.ready.length; i++) {
            game.table.ready[i] = false;
        }
        games.remove(game.table);
    }

    /** 17: the money the player has now, and a text. */
    static void money(Client client, String text) {
        try {
            Frame f = new Frame(17);
            f.out.writeInt((int) client.account.money);
            f.out.writeUTF(text);
            client.send(f);
        } catch (IOException e) {
            // gone
        }
    }

    static Frame frame(Game game, int command) throws IOException {
        Frame f = new Frame(command);
        f.out.writeByte(game.roomByte);
        f.out.writeByte(game.tableByte);
        return f;
    }

    private static void message(Client client, String text) throws IOException {
        Frame f = new Frame(4);
        f.out.writeUTF(text);
        client.send(f);
    }

    static void toAll(Game game, Frame f) throws IOException {
        toOthers(game, -1, f);
    }

    private static void toOthers(Game game, int seat, Frame f) throws IOException {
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

    /** 20 to each player: the seconds, his cards, who begins. */
    static void dealt(Game game, int first) throws IOException {
        toEach(game, 20, (f, s) -> {
            f.out.writeByte(SECONDS);
            writeCards(f, game.hands.get(s));
            f.out.writeInt(first);
        });
    }

    /** A frame of its own to each player (each his cards). */
    private static void toEach(Game game, int command, Body body) throws IOException {
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] != null) {
                Frame f = frame(game, command);
                body.write(f, i);
                game.players[i].send(f);
            }
        }
    }

    static void writeCards(Frame f, List<Integer> cards) throws IOException {
        for (int card : cards) {
            f.out.writeByte(card);
        }
    }

    private static void writeCards5(Frame f, List<Integer> cards) throws IOException {
        for (int i = 0; i < 5; i++) {
            f.out.writeByte(cards != null && i < cards.size() ? cards.get(i) : -1);
        }
    }

    static void writeInts5(Frame f, int[] values) throws IOException {
        for (int i = 0; i < 5; i++) {
            f.out.writeInt(i < values.length ? values[i] : 0);
        }
    }
}
