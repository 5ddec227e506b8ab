/*
 * Part of the game server stand-in (see GameServer): GameMidlet's lobby, as Bank sends its requests and
 * CommandHandler / GameNetwork read the replies. GameMidlet's rooms and tables are its own (kept here, not in
 * GameServer.rooms), since its table replies differ from GameMidlet2's:
 *  6   choose a game (mode) -> 61 (the mode); the portal then asks again with no body -> 6 (a row per room of
 *      that game: number, fullness 0..2, 0, the room's kind: 0 beginners, 1 the higher stake); a 6 of two
 *      bytes (the own page, the events) is MidletAccountHandler's
 *  7   enter a room (room) -> 71 (room; per table: number, players + 16 * seats, 1 password | 2 playing, stake)
 *  87  the tables of a room again (room) -> 71 as for 7; (true) from a player at a table: the waiting room, the
 *      players in his room at no table -> 87 (true, count; per player name, id, avatar, clan, 0, money); an 87 of
 *      another shape is left to the next handler
 *  17  enter a table (room, table, password) -> 8 (room, table, owner, stake; per seat a player and whether he
 *      is ready, or -1) to him and 12 (seat, player) to the others; or 4 (why not: wrong password, full,
 *      playing, too poor)
 *  8   the same (room, table, password): from the owner sitting at that table it sets its password ("" none)
 *  13  find a table by itself: no body, in the room entered; (1) from the room list, in the game's first room
 *      -> as 17, at a table with players and a free seat, else an empty one; 4 when there is none
 *  16  leave the table (room, table) -> 71 (the room's tables) to him, 16 (player, false) to the others, or
 *      14 (player, new owner) when the owner left; 15 leave the room (room): no reply
 *  11  the owner puts a player out (room, table, player) -> as GameMidlet2's (LobbyHandler)
 *  56 / 19  the owner's table settings, when no game is on: the stake / the number of seats (room, table, value)
 *      -> 74 as GameMidlet2's 86 / 74 (LobbyHandler); a 56 during a game is left to the games handlers
 *  20  a table command (room, table, 1 ready | 2 start); the other commands are left to the next handler:
 *      1 (not the owner) -> 19 (room, table, player) to everyone at the table: the player's ready mark turns;
 *      2 (the owner, two players or more, all ready) -> the table plays: startGame(table) of each of
 *      GameMidlet's handlers in turn until one deals; else 45 (why not)
 * A player leaving a table while its game is on (16, a new login, the connection closing) is first handed to
 * closed(client) of GameMidlet's other handlers, with his table still set, so that a games handler ends the
 * game there. Rooms are made at start: three per game mode (two of kind 0, one of kind 1), ten tables each,
 * with two seats (Caro, Co tuong), five (Xi to, Xi dach) or four (the others).
 */
package gameserver;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

class MidletLobbyHandler extends Handler {
    /** GameMidlet's rooms (every game mode's). */
    final Vector rooms = new Vector();
    /** The game each connection chose (6), by client. */
    private final Hashtable modes = new Hashtable();

    MidletLobbyHandler(GameServer server) {
        super(server);
        LobbyHandler.makeRooms(rooms);
    }

    boolean handle(Client client, Frame request) throws IOException {
        switch (request.command) {
            case 6:
                if (request.body.length > 1) {
                    return false; // (1, 0) the own page, (2, 0) the events: not the lobby's
                } else if (request.body.length == 1) {
                    LobbyHandler.choose(modes, client, request.in.readByte());
                } else {
                    LobbyHandler.sendRooms(server, client, rooms, LobbyHandler.mode(modes, client));
                }
                return true;
            case 7:
            case 87: {
                if (request.body.length != 1) {
                    return false;
                } else if (request.command == 87 && client.table != null) {
                    LobbyHandler.sendWaiting(server, client, client.table.room);
                    return true;
                }
                Room room = LobbyHandler.room(rooms, LobbyHandler.mode(modes, client), request.in.readByte());
                if (room == null) {
                    AccountHandler.message(client, 4, "Không có phòng này.");
                } else {
                    client.room = room;
                    LobbyHandler.sendTables(server, client, room);
                }
                return true;
            }
            case 8:
            case 17: {
                int roomId = request.in.readByte();
                int tableId = request.in.readByte();
                String password = request.in.readUTF();
                Room room = LobbyHandler.room(rooms, LobbyHandler.mode(modes, client), roomId);
                Table table = room == null ? null : LobbyHandler.table(room, tableId);
                if (table == null) {
                    AccountHandler.message(client, 4, "Không có bàn " + tableId + ".");
                } else if (request.command == 8 && table.owner == client) {
                    table.password = password;
                } else {
                    LobbyHandler.join(server, client, table, password);
                }
                return true;
            }
            case 13:
                findTable(client, request.body.length == 0 ? client.room : null);
                return true;
            case 16:
                leave(server, client);
                if (client.room != null) {
                    LobbyHandler.sendTables(server, client, client.room);
                }
                return true;
            case 15:
                return true;
            case 11:
                request.in.readByte();
                request.in.readByte();
                LobbyHandler.kick(server, client, request.in.readInt());
                return true;
            case 56:
            case 19: {
                Table table = client.table;
                if (request.body.length != 6 || table == null || table.owner != client || table.playing) {
                    return false;
                }
                request.in.readShort();
                int value = request.in.readInt();
                LobbyHandler.setTable(server, client, request.command == 56 ? value : -1, request.command == 19 ? value : -1);
                return true;
            }
            case 20: {
                int action = request.body.length == 3 ? request.body[2] : 0;
                if (action == 1) {
                    ready(client);
                } else if (action == 2) {
                    start(client);
                } else {
                    return false;
                }
                return true;
            }
            default:
                return false;
        }
    }

    void closed(Client client) {
        LobbyHandler.closed(server, modes, client);
    }

    /** A table of the room (null: the game's first room) with players and a free seat, else an empty one. */
    private void findTable(Client client, Room room) throws IOException {
        int mode = LobbyHandler.mode(modes, client);
        if (room == null || room.gameMode != mode) {
            room = LobbyHandler.room(rooms, mode, 1);
        }
        Table found = LobbyHandler.freeTable(server, client, room);
        if (found == null) {
            AccountHandler.message(client, 4, "Không tìm được bàn trống.");
        } else {
            LobbyHandler.join(server, client, found, "");
        }
    }

    /** 20 (1): the player's ready mark turns, and the table is told. */
    private void ready(Client client) throws IOException {
        Table table = client.table;
        Frame told = new Frame(19);
        synchronized (server) {
            int seat = table == null ? -1 : table.seatOf(client);
            if (seat == -1 || table.playing || table.owner == client) {
                return;
            }
            table.ready[seat] = !table.ready[seat];
            told.out.writeByte(table.room.id);
            told.out.writeByte(table.id);
            told.out.writeInt(client.account.id);
        }
        LobbyHandler.toTable(table, told, null);
    }

    /** 20 (2): the owner starts the game when everyone else is ready; the games handlers deal. */
    private void start(Client client) throws IOException {
        Table table = client.table;
        String refusal = null;
        synchronized (server) {
            if (table == null || table.owner != client || table.playing) {
                return;
            }
            if (table.playerCount() < 2) {
                refusal = "Chưa đủ người chơi.";
            }
            for (int i = 0; i < table.seats.length && refusal == null; i++) {
                if (table.seats[i] != null && table.seats[i] != client && !table.ready[i]) {
                    refusal = table.seats[i].account.name + " chưa sẵn sàng.";
                }
            }
            // the ready marks stay after a game, as the portal keeps them
            table.playing = refusal == null;
        }
        if (refusal != null) {
            AccountHandler.message(client, 45, refusal);
            return;
        }
        for (int i = 0; i < server.midletHandlers.length; i++) {
            if (server.midletHandlers[i].startGame(table)) {
                return;
            }
        }
        table.playing = false;
        AccountHandler.message(client, 45, "Trò chơi này chưa có trên máy chủ thử.");
    }

    /** The client leaves GameMidlet's table it sits at, if any: a game on there ends first, the others are told. */
    static void leave(GameServer server, Client client) throws IOException {
        Table table = client.table;
        if (table == null || client.portal == 2) {
            return;
        }
        if (table.playing) {
            for (int i = 0; i < server.midletHandlers.length; i++) {
                if (!(server.midletHandlers[i] instanceof MidletLobbyHandler)) {
                    server.midletHandlers[i].closed(client);
                }
            }
        }
        Frame told;
        synchronized (server) {
            if (client.table != table) {
                return;
            }
            told = LobbyHandler.vacate(client, table, true);
        }
        if (told != null) {
            LobbyHandler.toTable(table, told, null);
        }
    }
}
