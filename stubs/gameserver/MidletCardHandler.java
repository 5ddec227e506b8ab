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
 * Binh, Xi to and Xi dach are played by GameHandler (GameMidlet2's replies for them are the same), which keeps the
 * games of these tables too; GameMidlet's requests are checked here first.
 */
package gameserver;

import java.io.IOException;

class MidletCardHandler extends Handler {
    MidletCardHandler(GameServer server) {
        super(server);
    }

    static boolean isMine(Table table) {
        int mode = table == null ? 0 : table.room.gameMode;
        return mode == 2 || mode == 6 || mode == 9 || mode == 10;
    }

    /** GameMidlet2's games handler, which plays these games and keeps them. */
    private GameHandler games() {
        for (int i = 0; i < server.handlers.length; i++) {
            if (server.handlers[i] instanceof GameHandler) {
                return (GameHandler) server.handlers[i];
            }
        }
        return null;
    }

    boolean handle(Client client, Frame request) throws IOException {
        int command = request.command;
        Table table = client.table;
        if (command != 21 && command != 49 && command != 67 || !isMine(table) || request.body.length < 2) {
            return false;
        }
        request.in.readByte();
        request.in.readByte();
        GameHandler games = games();
        synchronized (table) {
            Game game = games.games.get(table);
            int seat = game == null ? -1 : game.seatOf(client);
            if (seat == -1 || !table.playing) {
                return true;
            }
            switch (game.mode) {
                case 2:
                    // the rows: 13 cards, each once
                    if (command == 21 && distinct(request.body, 2, 13)) {
                        games.binh(game, seat, request, false);
                    }
                    break;
                case 6:
                    // a bet too short to read is ignored
                    if (command != 21 || request.body.length >= 6) {
                        games.xiTo(game, seat, request);
                    }
                    break;
                case 10:
                    // the owner checks a player on his own turn
                    if (command != 67 || seat == game.turn && request.body.length >= 6) {
                        games.xiDach(game, seat, request);
                    }
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /** Whether the body holds count bytes from offset on, none twice. */
    private static boolean distinct(byte[] body, int offset, int count) {
        if (body.length < offset + count) {
            return false;
        }
        for (int i = offset; i < offset + count; i++) {
            for (int k = offset; k < i; k++) {
                if (body[k] == body[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    boolean startGame(Table table) throws IOException {
        if (!isMine(table)) {
            return false;
        }
        GameHandler games = games();
        synchronized (table) {
            Game game = new Game(table, table.room.id, table.id);
            games.games.put(table, game);
            table.playing = true;
            game.turn = table.owner != null && game.seatOf(table.owner) != -1 ? game.seatOf(table.owner) : game.next(-1);
            switch (game.mode) {
                case 2:
                    game.deal(13);
                    GameHandler.dealt(game, 0);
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
                    GameHandler.dealt(game, game.idAt(game.turn));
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
        GameHandler games = games();
        synchronized (table) {
            Game game = games.games.get(table);
            int seat = game == null ? -1 : game.seatOf(client);
            if (seat == -1 || !table.playing) {
                return;
            }
            try {
                switch (game.mode) {
                    case 2:
                        games.binhEnd(game, false);
                        break;
                    case 6:
                        game.out[seat] = true;
                        games.xiToEnd(game, game.next(seat));
                        break;
                    default:
                        games.xiDachEnd(game, client == table.owner ? -1 : game.seatOf(table.owner));
                        break;
                }
            } catch (IOException e) {
                games.end(game);
            }
        }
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
            Frame f = GameHandler.frame(game, 20);
            f.out.writeByte(GameHandler.SECONDS);
            for (int i = 0; i < 5; i++) {
                f.out.writeByte(i < game.players.length && game.players[i] != null ? game.hands.get(i).get(1) : -1);
            }
            f.out.writeByte(game.hands.get(s).get(0));
            f.out.writeInt(game.idAt(game.turn));
            GameHandler.writeInts5(f, game.stack);
            f.out.writeInt((int) game.table.bet);
            f.out.writeInt(game.pot);
            game.players[s].send(f);
        }
    }

    // ---- Cao

    private void cao(Game game) throws IOException {
        int n = game.players.length;
        int[] points = new int[n];
        int best = -1;
        for (int i = 0; i < n; i++) {
            if (game.players[i] != null) {
                points[i] = Game.caoPoints(game.hands.get(i));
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
        Frame f = GameHandler.frame(game, 51);
        for (int i = 0; i < 4; i++) {
            if (i < n && game.players[i] != null) {
                game.players[i].account.money += money[i];
                GameHandler.writeCards(f, game.hands.get(i));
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
        GameHandler.toAll(game, f);
        games().over(game);
    }
}
