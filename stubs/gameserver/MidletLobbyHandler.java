/*
 * Part of the game server stand-in (see GameServer): GameMidlet's lobby, as Bank sends its requests and
 * CommandHandler / GameNetwork read the replies. GameMidlet's rooms and tables are its own (kept here, not in
 * GameServer.rooms), since its table replies differ from GameMidlet2's:
 *  6   choose a game (mode) -> 61 (the mode); the portal then asks again with no body -> 6 (a row per room of
 *      that game: number, fullness 0..2, 0, the room's kind: 0 beginners, 1 the higher stake); a 6 of two
 *      bytes is left to the next handler
 *  7   enter a room (room) -> 71 (room; per table: number, players + 16 * seats, 1 password | 2 playing, stake)
 *  87  the tables of a room again (room) -> 71 as for 7; an 87 of another shape is left to the next handler
 *  17  enter a table (room, table, password) -> 8 (room, table, owner, stake; per seat a player and whether he
 *      is ready, or -1) to him and 12 (seat, player) to the others; or 4 (why not: wrong password, full,
 *      playing, too poor)
 *  8   the same (room, table, password): from the owner sitting at that table it sets its password ("" none)
 *  13  find a table by itself: no body, in the room entered; (1) from the room list, in the game's first room
 *      -> as 17, at a table with players and a free seat, else an empty one; 4 when there is none
 *  16  leave the table (room, table) -> 71 (the room's tables) to him, 16 (player, false) to the others, or
 *      14 (player, new owner) when the owner left; 15 leave the room (room): no reply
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
        for (int m = 0; m < LobbyHandler.MODES.length; m++) {
            for (int r = 1; r <= LobbyHandler.ROOMS_PER_MODE; r++) {
                Room room = new Room(r, LobbyHandler.MODES[m], "Phòng " + r);
                long bet = LobbyHandler.roomLevel(room) == 0 ? 100 : 1000;
                for (int t = 1; t <= LobbyHandler.TABLES_PER_ROOM; t++) {
                    room.tables.addElement(new Table(room, t, LobbyHandler.seatCount(room.gameMode), bet));
                }
                rooms.addElement(room);
            }
        }
    }

    boolean handle(Client client, Frame request) throws IOException {
        switch (request.command) {
            case 6:
                if (request.body.length > 1) {
                    return false; // (1, 0) the own page, (2, 0) the events: not the lobby's
                } else if (request.body.length == 1) {
                    int mode = request.in.readByte();
                    modes.put(client, new Integer(mode));
                    Frame reply = new Frame(61);
                    reply.out.writeByte(mode);
                    client.send(reply);
                } else {
                    sendRooms(client);
                }
                return true;
            case 7:
            case 87: {
                if (request.body.length != 1) {
                    return false;
                }
                Room room = room(mode(client), request.in.readByte());
                if (room == null) {
                    AccountHandler.message(client, 4, "Không có phòng này.");
                } else {
                    client.room = room;
                    sendTables(client, room);
                }
                return true;
            }
            case 8:
            case 17: {
                int roomId = request.in.readByte();
                int tableId = request.in.readByte();
                String password = request.in.readUTF();
                Room room = room(mode(client), roomId);
                Table table = room == null ? null : table(room, tableId);
                if (table == null) {
                    AccountHandler.message(client, 4, "Không có bàn " + tableId + ".");
                } else if (request.command == 8 && table.owner == client) {
                    table.password = password;
                } else {
                    join(client, table, password);
                }
                return true;
            }
            case 13:
                findTable(client, request.body.length == 0 ? client.room : null);
                return true;
            case 16:
                leave(server, client);
                if (client.room != null) {
                    sendTables(client, client.room);
                }
                return true;
            case 15:
                return true;
            case 20: {
                int command = request.body.length == 3 ? request.body[2] : 0;
                if (command == 1) {
                    ready(client);
                } else if (command == 2) {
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
        try {
            leave(server, client);
        } catch (IOException e) {
            // the others went away too
        }
        modes.remove(client);
    }

    private int mode(Client client) {
        Integer mode = (Integer) modes.get(client);
        return mode == null ? (client.room != null ? client.room.gameMode : 3) : mode.intValue();
    }

    /** GameMidlet's room of that game and number, or null. */
    Room room(int mode, int id) {
        for (int i = 0; i < rooms.size(); i++) {
            Room room = (Room) rooms.elementAt(i);
            if (room.gameMode == mode && room.id == id) {
                return room;
            }
        }
        return null;
    }

    private static Table table(Room room, int id) {
        for (int i = 0; i < room.tables.size(); i++) {
            Table table = (Table) room.tables.elementAt(i);
            if (table.id == id) {
                return table;
            }
        }
        return null;
    }

    private void sendRooms(Client client) throws IOException {
        int mode = mode(client);
        Frame reply = new Frame(6);
        synchronized (server) {
            for (int i = 0; i < rooms.size(); i++) {
                Room room = (Room) rooms.elementAt(i);
                if (room.gameMode != mode) {
                    continue;
                }
                int players = 0;
                int seats = 0;
                for (int t = 0; t < room.tables.size(); t++) {
                    Table table = (Table) room.tables.elementAt(t);
                    players += table.playerCount();
                    seats += table.seats.length;
                }
                reply.out.writeByte(room.id);
                reply.out.writeByte(players * 3 / (seats + 1));
                reply.out.writeByte(0);
                reply.out.writeByte(LobbyHandler.roomLevel(room));
            }
        }
        client.send(reply);
    }

    private void sendTables(Client client, Room room) throws IOException {
        Frame reply = new Frame(71);
        reply.out.writeByte(room.id);
        synchronized (server) {
            for (int i = 0; i < room.tables.size(); i++) {
                Table table = (Table) room.tables.elementAt(i);
                reply.out.writeByte(table.id);
                reply.out.writeByte(table.playerCount() + 16 * table.seats.length);
                reply.out.writeByte((table.password.length() > 0 ? 1 : 0) | (table.playing ? 2 : 0));
                reply.out.writeInt((int) table.bet);
            }
        }
        client.send(reply);
    }

    /** A table of the room (null: the game's first room) with players and a free seat, else an empty one. */
    private void findTable(Client client, Room room) throws IOException {
        if (room == null || room.gameMode != mode(client)) {
            room = room(mode(client), 1);
        }
        Table found = null;
        synchronized (server) {
            for (int pass = 0; pass < 2 && found == null && room != null; pass++) {
                for (int i = 0; i < room.tables.size() && found == null; i++) {
                    Table table = (Table) room.tables.elementAt(i);
                    int players = table.playerCount();
                    if (table.password.length() == 0 && !table.playing && players < table.seats.length
                            && (pass == 1 || players > 0) && table.seatOf(client) == -1) {
                        found = table;
                    }
                }
            }
        }
        if (found == null) {
            AccountHandler.message(client, 4, "Không tìm được bàn trống.");
        } else {
            join(client, found, "");
        }
    }

    /** Seats the client at the table, if it may sit there, and tells the table. */
    private void join(Client client, Table table, String password) throws IOException {
        String refusal = null;
        int seat = -1;
        synchronized (server) {
            if (client.account == null) {
                refusal = "Bạn chưa đăng nhập.";
            } else if (table.seatOf(client) != -1) {
                seat = table.seatOf(client);
            } else if (!table.password.equals(password)) {
                refusal = "Sai mật khẩu.";
            } else if (table.playing) {
                refusal = "Bàn đang chơi.";
            } else if (client.account.money < table.bet) {
                refusal = "Bạn không đủ tiền cược.";
            } else {
                seat = table.seatOf(null);
                if (seat == -1) {
                    refusal = "Bàn đã đầy.";
                } else {
                    leave(server, client);
                    table.seats[seat] = client;
                    table.ready[seat] = false;
                    if (table.owner == null) {
                        table.owner = client;
                    }
                    client.room = table.room;
                    client.table = table;
                }
            }
        }
        if (refusal != null) {
            AccountHandler.message(client, 4, refusal);
            return;
        }
        Frame reply = new Frame(8);
        reply.out.writeByte(table.room.id);
        reply.out.writeByte(table.id);
        reply.out.writeInt(table.owner.account.level);
        reply.out.writeInt((int) table.bet);
        for (int i = 0; i < table.seats.length; i++) {
            Client player = table.seats[i];
            if (player == null || player.account == null) {
                reply.out.writeInt(-1);
            } else {
                LobbyHandler.writePlayer(reply.out, player.account);
                reply.out.writeBoolean(table.ready[i]);
            }
        }
        client.send(reply);
        Frame joined = new Frame(12);
        joined.out.writeByte(seat);
        LobbyHandler.writePlayer(joined.out, client.account);
        LobbyHandler.toTable(table, joined, client);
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
            told.out.writeInt(client.account.level);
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
            int seat = table.seatOf(client);
            if (seat != -1) {
                table.seats[seat] = null;
                table.ready[seat] = false;
            }
            client.table = null;
            int id = client.account == null ? -1 : client.account.level;
            if (table.playerCount() == 0) {
                table.owner = null;
                table.password = "";
                table.playing = false;
                return;
            }
            if (table.owner == client) {
                for (int i = 0; i < table.seats.length && table.owner == client; i++) {
                    if (table.seats[i] != null) {
                        table.owner = table.seats[i];
                        table.ready[i] = false;
                    }
                }
                told = new Frame(14);
                told.out.writeInt(id);
                told.out.writeInt(table.owner.account.level);
            } else {
                told = new Frame(16);
                told.out.writeInt(id);
                told.out.writeBoolean(false);
            }
        }
        LobbyHandler.toTable(table, told, null);
    }
}
