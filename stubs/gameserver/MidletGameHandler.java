/*
 * Part of the game server stand-in (see GameServer): GameMidlet's requests for the games Caro (1), Co tuong (5),
 * Tien len (3) and Phom (7), at a table of one of those games. Each request begins with the room and the table
 * byte and each reply to the table begins with them again; a request for another table than the one whose game
 * is on, or out of turn, is ignored. Player ids are the accounts' ids (Account.id).
 * The start (startGame, when the lobby starts the table): the owner begins.
 *  Caro, Co tuong (GameMessageHandler2): 20 (seconds, first) to each.
 *  Tien len (GameMessageHandler): 13 cards each: 20 (seconds, own 13 cards, first) to each.
 *  Phom (PhomPacketHandler): 9 cards each and a tenth to the first: 20 (seconds, own 9 cards, first, cards left
 *   in the deck) to each, then 63 (the tenth card) to the first.
 * Requests:
 *  21  Caro, Co tuong: a move (from, to) of the player whose turn it is -> 21 (who, from, to, next) to the table.
 *      Tien len: cards played (count, cards), all held by the player whose turn it is -> 21 (who, count, cards,
 *      next; -1 when his hand is empty, which ends the game).
 *      Phom: a card thrown (1, card) by the one in turn holding ten -> 21 (who, next, card, 0); when everyone threw
 *      four the game ends (-1 next).
 *  22  Caro, Co tuong: a winning move (from, to, four bytes more) of the player whose turn it is -> 22 (who, from,
 *      to) to the table, the stake paid to him, the end.
 *  49  Caro, Co tuong: a draw offered -> 24 to the opponent. Tien len: a pass (not the first play of a round)
 *      -> 49 (who, next, whether the round is new). Phom: a draw from the deck by the one in turn holding nine
 *      -> 63 (the card) to him, 49 (who, cards left) to the others.
 *  24  Caro, Co tuong: the answer to the draw offered (accepted) -> 25 and the results (a draw) to the table, or
 *      26 to the one who offered.
 *  53  Tien len: an instant win claimed at the deal (the hand is trusted) -> 53 (who, his 13 cards), then the end.
 *  56  Phom: the card thrown last taken by the one in turn holding nine -> 64 (who, true, card, 0) to the table.
 * The ends (the stake of the table moves from each loser to the winner; then 17 (money now, text) to each):
 *  Caro, Co tuong: a player leaves the table or goes away -> 27 (who lost) and the results (per player: 1 won |
 *   -1 lost | 0 draw, id, 0, money change), to the others.
 *  Tien len: a hand played out (or an instant win, or a player leaving: the next one wins) -> 51 (who, place,
 *   money change, money now) for each player.
 *  Phom: four cards thrown by each -> 51 (ids, points: the values of the nine cards kept, ace 1 .. king 13, cards
 *   kept per seat, -1 between seats); the fewest points win, the 17's text names the winner. A player leaving
 *   -> 70 (who left: the game is called off), the 17's text names the winner.
 */
package gameserver;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

class MidletGameHandler extends Handler {
    /** the game running at each table (Table -> Game) */
    private final Hashtable games = new Hashtable();

    MidletGameHandler(GameServer server) {
        super(server);
    }

    static boolean isMine(int mode) {
        return mode == 1 || mode == 5 || mode == 3 || mode == 7;
    }

    boolean handle(Client client, Frame request) throws IOException {
        int command = request.command;
        if (command != 21 && command != 22 && command != 24 && command != 49 && command != 53 && command != 56) {
            return false;
        }
        Table table = client.table;
        if (table == null || client.account == null || !isMine(table.room.gameMode) || request.body.length < 2) {
            return false;
        }
        int room = request.in.readByte();
        int tableByte = request.in.readByte();
        synchronized (table) {
            Game game = (Game) games.get(table);
            if (game == null || room != game.roomByte || tableByte != game.tableByte) {
                return true;
            }
            int seat = game.seatOf(client);
            if (seat == -1 || game.out[seat]) {
                return true;
            }
            switch (game.mode) {
                case 3: tienLen(game, seat, request); break;
                case 7: phom(game, seat, request); break;
                default: board(game, seat, request); break;
            }
        }
        return true;
    }

    boolean startGame(Table table) throws IOException {
        if (!isMine(table.room.gameMode)) {
            return false;
        }
        synchronized (table) {
            Game game = new Game(table, table.room.id, table.id);
            games.put(table, game);
            table.playing = true;
            game.turn = game.seatOf(table.owner);
            if (game.turn == -1) {
                game.turn = game.next(game.players.length - 1);
            }
            int first = game.idAt(game.turn);
            int cards = game.mode == 3 ? 13 : game.mode == 7 ? 9 : 0;
            game.deal(cards);
            int tenth = -1;
            if (game.mode == 7) {
                tenth = game.draw();
                game.hands.get(game.turn).add(tenth);
            }
            for (int i = 0; i < game.players.length; i++) {
                if (game.players[i] == null) {
                    continue;
                }
                Frame f = GameHandler.frame(game, 20);
                f.out.writeByte(GameHandler.SECONDS);
                List hand = game.hands.get(i);
                for (int k = 0; k < cards; k++) {
                    f.out.writeByte(((Integer) hand.get(k)).intValue());
                }
                f.out.writeInt(first);
                if (game.mode == 7) {
                    f.out.writeInt(game.deck.size() + (i == game.turn ? 1 : 0));
                }
                send(game.players[i], f);
            }
            if (tenth != -1) {
                Frame f = GameHandler.frame(game, 63);
                f.out.writeByte(tenth);
                send(game.players[game.turn], f);
            }
        }
        return true;
    }

    /** A player leaves the table (or goes away) while he plays: the game ends there, he loses. */
    void closed(Client client) {
        for (Enumeration e = games.elements(); e.hasMoreElements();) {
            Game game = (Game) e.nextElement();
            synchronized (game.table) {
                int seat = game.seatOf(client);
                if (seat == -1 || game.out[seat] || games.get(game.table) != game) {
                    continue;
                }
                game.out[seat] = true;
                int winner = game.next(seat);
                try {
                    if (game.mode == 3) {
                        tienLenEnd(game, winner);
                    } else if (game.mode == 7) {
                        GameHandler.pay(game, winner);
                        Frame f = GameHandler.frame(game, 70);
                        f.out.writeInt(Game.id(client));
                        toAll(game, f);
                        end(game, name(game, winner) + " thắng.");
                    } else {
                        GameHandler.pay(game, winner);
                        Frame f = GameHandler.frame(game, 27);
                        f.out.writeInt(Game.id(client));
                        results(game, f, winner);
                        toAll(game, f);
                        end(game, "");
                    }
                } catch (IOException ex) {
                    end(game, "");
                }
            }
        }
    }

    // ---- Caro, Co tuong

    private void board(Game game, int seat, Frame request) throws IOException {
        if (request.command == 21 && seat == game.turn) {
            byte from = request.in.readByte();
            byte to = request.in.readByte();
            game.turn = game.next(seat);
            Frame f = GameHandler.frame(game, 21);
            f.out.writeInt(game.idAt(seat));
            f.out.writeByte(from);
            f.out.writeByte(to);
            f.out.writeInt(game.idAt(game.turn));
            toAll(game, f);
        } else if (request.command == 22 && seat == game.turn) {
            GameHandler.pay(game, seat);
            Frame f = GameHandler.frame(game, 22);
            f.out.writeInt(game.idAt(seat));
            f.out.writeByte(request.in.readByte());
            f.out.writeByte(request.in.readByte());
            toAll(game, f);
            end(game, "");
        } else if (request.command == 49) {
            game.lastSeat = seat;
            toOthers(game, seat, GameHandler.frame(game, 24));
        } else if (request.command == 24 && game.lastSeat != -1 && game.lastSeat != seat) {
            if (request.in.readBoolean()) {
                Frame f = GameHandler.frame(game, 25);
                results(game, f, -1);
                toAll(game, f);
                end(game, "");
            } else {
                send(game.players[game.lastSeat], GameHandler.frame(game, 26));
                game.lastSeat = -1;
            }
        }
    }

    /** The end's results after 22, 25, 27: per player 1 won, -1 lost, 0 a draw (winner -1), his id, 0, the money change. */
    private static void results(Game game, Frame f, int winner) throws IOException {
        int stake = (int) game.table.bet;
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] != null) {
                f.out.writeByte(winner == -1 ? 0 : i == winner ? 1 : -1);
                f.out.writeInt(game.idAt(i));
                f.out.writeInt(0);
                f.out.writeInt(winner == -1 ? 0 : i == winner ? stake * (game.playerCount() - 1) : -stake);
            }
        }
    }

    // ---- Tien len

    private void tienLen(Game game, int seat, Frame request) throws IOException {
        List hand = game.hands.get(seat);
        if (request.command == 53) {
            if (hand.size() == 13 && game.lastSeat == -1) {
                Frame f = GameHandler.frame(game, 53);
                f.out.writeInt(game.idAt(seat));
                GameHandler.writeCards(f, hand);
                toAll(game, f);
                tienLenEnd(game, seat);
            }
            return;
        }
        if (seat != game.turn) {
            return;
        }
        if (request.command == 21) {
            int n = request.in.readByte();
            byte[] cards = new byte[Math.max(n, 0)];
            request.in.readFully(cards);
            if (n <= 0 || !holds(hand, cards)) {
                return;
            }
            toAll(game, GameHandler.played(game, seat, cards));
            if (hand.isEmpty()) {
                tienLenEnd(game, seat);
            }
        } else if (request.command == 49 && game.lastSeat != -1 && game.lastSeat != seat) {
            toAll(game, GameHandler.passed(game, seat));
        }
    }

    /** Whether the hand holds each of the cards (each once). */
    static boolean holds(List hand, byte[] cards) {
        for (int i = 0; i < cards.length; i++) {
            for (int j = 0; j < i; j++) {
                if (cards[j] == cards[i]) {
                    return false;
                }
            }
            if (!hand.contains(new Integer(cards[i]))) {
                return false;
            }
        }
        return true;
    }

    /** The winner is first, the others follow in seat order; each pays him the stake. */
    private void tienLenEnd(Game game, int winner) throws IOException {
        int[] change = GameHandler.pay(game, winner);
        int place = 2;
        for (int k = -1; k < game.players.length; k++) {
            int i = k == -1 ? winner : k;
            if (game.players[i] == null || k != -1 && i == winner) {
                continue;
            }
            Frame f = GameHandler.frame(game, 51);
            f.out.writeInt(game.idAt(i));
            f.out.writeByte(i == winner ? 1 : place++);
            f.out.writeInt(change[i]);
            f.out.writeInt((int) game.players[i].account.money);
            toAll(game, f);
        }
        end(game, "");
    }

    // ---- Phom

    private void phom(Game game, int seat, Frame request) throws IOException {
        if (seat != game.turn) {
            return;
        }
        List hand = game.hands.get(seat);
        if (request.command == 21) {
            int n = request.in.readByte();
            int card = n == 1 ? request.in.readByte() : -1;
            if (card == -1 || hand.size() != 10 || !hand.contains(new Integer(card))) {
                return;
            }
            toAll(game, GameHandler.thrown(game, seat, card));
            if (game.allThrew()) {
                phomEnd(game);
            }
        } else if (request.command == 49 && hand.size() == 9 && !game.deck.isEmpty()) {
            int card = game.draw();
            hand.add(new Integer(card));
            game.lastCard = -1;
            Frame f = GameHandler.frame(game, 63);
            f.out.writeByte(card);
            send(game.players[seat], f);
            Frame all = GameHandler.frame(game, 49);
            all.out.writeInt(game.idAt(seat));
            all.out.writeInt(game.deck.size());
            toOthers(game, seat, all);
        } else if (request.command == 56 && hand.size() == 9 && game.lastCard != -1) {
            toAll(game, GameHandler.taken(game, seat));
        }
    }

    private void phomEnd(Game game) throws IOException {
        int[] points = new int[4];
        int best = -1;
        for (int i = 0; i < 4 && i < game.players.length; i++) {
            if (game.players[i] == null) {
                continue;
            }
            List hand = game.hands.get(i);
            for (int k = 0; k < hand.size(); k++) {
                points[i] += Game.phomPoints(((Integer) hand.get(k)).intValue());
            }
            if (best == -1 || points[i] < points[best]) {
                best = i;
            }
        }
        GameHandler.pay(game, best);
        Frame f = GameHandler.frame(game, 51);
        for (int i = 0; i < 4; i++) {
            f.out.writeInt(game.idAt(i));
        }
        for (int i = 0; i < 4; i++) {
            f.out.writeInt(points[i]);
        }
        for (int i = 0; i < 4; i++) {
            if (i < game.players.length && game.players[i] != null) {
                GameHandler.writeCards(f, game.hands.get(i));
            }
            if (i < 3) {
                f.out.writeByte(-1);
            }
        }
        toAll(game, f);
        end(game, name(game, best) + " thắng.");
    }

    // ---- the end, sending

    /** The game is over: the table waits for the next one; each one still there gets 17 (his money now, the text). */
    private void end(Game game, String text) {
        game.table.playing = false;
        for (int i = 0; i < game.table.ready.length; i++) {
            game.table.ready[i] = false;
        }
        games.remove(game.table);
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] != null && !game.out[i]) {
                GameHandler.money(game.players[i], text);
            }
        }
    }

    private static String name(Game game, int seat) {
        return seat < 0 || game.players[seat] == null ? "" : game.players[seat].account.name;
    }

    private static void send(Client client, Frame f) {
        try {
            client.send(f);
        } catch (IOException e) {
            // that one went away; the others still hear it
        }
    }

    /** To the players of the game still at it. */
    private static void toAll(Game game, Frame f) {
        toOthers(game, -1, f);
    }

    private static void toOthers(Game game, int seat, Frame f) {
        for (int i = 0; i < game.players.length; i++) {
            if (game.players[i] != null && !game.out[i] && i != seat) {
                send(game.players[i], f);
            }
        }
    }
}
