/*
 * Part of the game server stand-in (see GameServer): the lobby, as GameMidlet2 asks for it (ItemGridScreen,
 * uz, GameManager, GameScreen) and reads the replies (CommandDispatcher, GameActions):
 *  61  choose a game by its mode byte -> 61 (the mode)
 *  6   the rooms of that game -> 6 (a row per room: number, fullness 0..2, 0, level; the portal adds the headings)
 *  71  the tables of a room (room) -> 71 (room; per table: number, players + 16 * seats, 1 password | 2 playing, stake)
 *  8   join a table (room, table, password) -> 8 (room, table, owner, stake, a player or -1 per seat) to the player,
 *      12 (seat, player) to the others at the table; or 4 (why not: wrong password, full, playing, too poor)
 *  28  find a table by itself -> as 8, at a table of the room (one with players and a free seat first, else an
 *      empty one); 4 when there is none
 *  15  leave the table (room, table) -> 16 (player, false) to the others, or 14 (player, new owner) when the
 *      owner left
 *  18  the owner sets the table's password (room, table, password; "" none): no reply
 * Rooms are made at start: three per game mode (two of level 0, one of level 1), ten tables each, with two seats
 * (Caro, Co tuong), five (Xi to, Xi dach) or four (the others).
 */
package gameserver;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

class LobbyHandler extends Handler {
    static final int[] MODES = {1, 2, 3, 5, 6, 7, 9, 10};
    static final int ROOMS_PER_MODE = 3;
    static final int TABLES_PER_ROOM = 10;
    /** The game each connection chose (61), by client. */
    private final Hashtable modes = new Hashtable();

    LobbyHandler(GameServer server) {
        super(server);
        for (int m = 0; m < MODES.length; m++) {
            for (int r = 1; r <= ROOMS_PER_MODE; r++) {
                Room room = new Room(r, MODES[m], "Phòng " + r);
                long bet = roomLevel(room) == 0 ? 100 : 1000;
                for (int t = 1; t <= TABLES_PER_ROOM; t++) {
                    room.tables.addElement(new Table(room, t, seatCount(MODES[m]), bet));
                }
                server.rooms.addElement(room);
            }
        }
    }

    static int seatCount(int mode) {
        return mode == 1 || mode == 5 ? 2 : mode == 6 || mode == 10 ? 5 : 4;
    }

    static int roomLevel(Room room) {
        return room.id <= 2 ? 0 : 1;
    }

    boolean handle(Client client, Frame request) throws IOException {
        switch (request.command) {
            case 61: {
                int mode = request.in.readByte();
                modes.put(client, new Integer(mode));
                Frame reply = new Frame(61);
                reply.out.writeByte(mode);
                client.send(reply);
                return true;
            }
            case 6:
                sendRooms(client);
                return true;
            case 71: {
                Room room = room(mode(client), request.in.readByte());
                if (room != null) {
                    client.room = room;
                    sendTables(client, room);
                }
                return true;
            }
            case 8: {
                int roomId = request.in.readByte();
                int tableId = request.in.readByte();
                String password = request.in.readUTF();
                Room room = room(mode(client), roomId);
                Table table = room == null ? null : table(room, tableId);
                if (table == null) {
                    AccountHandler.message(client, 4, "Không có bàn " + tableId + ".");
                } else {
                    join(client, table, password);
                }
                return true;
            }
            case 28:
                findTable(client);
                return true;
            case 15:
                leave(server, client);
                return true;
            case 18: {
                request.in.readByte();
                request.in.readByte();
                String password = request.in.readUTF();
                Table table = client.table;
                if (table != null && table.owner == client) {
                    table.password = password;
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

    private Room room(int mode, int id) {
        for (int i = 0; i < server.rooms.size(); i++) {
            Room room = (Room) server.rooms.elementAt(i);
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
        for (int i = 0; i < server.rooms.size(); i++) {
            Room room = (Room) server.rooms.elementAt(i);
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
            reply.out.writeByte(roomLevel(room));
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

    private void findTable(Client client) throws IOException {
        // the room the portal is in, or (from the room list) the first room of the game chosen
        Room room = client.room;
        if (room == null || room.gameMode != mode(client)) {
            room = room(mode(client), 1);
        }
        if (room == null) {
            AccountHandler.message(client, 4, "Chưa chọn game.");
            return;
        }
        Table found = null;
        synchronized (server) {
            for (int pass = 0; pass < 2 && found == null; pass++) {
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
            client.room = room;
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
                writePlayer(reply.out, player.account);
                reply.out.writeBoolean(table.ready[i]);
            }
        }
        client.send(reply);
        Frame joined = new Frame(12);
        joined.out.writeByte(seat);
        writePlayer(joined.out, client.account);
        toTable(table, joined, client);
    }

    /** A player as the table's replies (8, 12) carry it: id, name, money, avatar, level, per cent, guild. */
    static void writePlayer(DataOutputStream out, Account account) throws IOException {
        out.writeInt(account.level);
        out.writeUTF(account.name);
        out.writeInt((int) account.money);
        out.writeShort(account.avatar);
        out.writeByte(1);
        out.writeByte(0);
        out.writeShort(account.guild);
        out.writeByte(0);
    }

    /** Sends the frame to everyone at the table but one (null: everyone). */
    static void toTable(Table table, Frame frame, Client except) throws IOException {
        for (int i = 0; i < table.seats.length; i++) {
            Client player = table.seats[i];
            if (player != null && player != except) {
                try {
                    player.send(frame);
                } catch (IOException e) {
                    // that one went away; its thread cleans up
                }
            }
        }
    }

    /** The client leaves its table, if it sits at one: the others are told (16, or 14 with the new owner). */
    static void leave(GameServer server, Client client) throws IOException {
        Table table;
        Frame told;
        synchronized (server) {
            table = client.table;
            if (table == null) {
                return;
            }
            // a game the leaver plays ends first (GameHandler)
            for (int i = 0; i < server.handlers.length; i++) {
                if (server.handlers[i] instanceof GameHandler) {
                    ((GameHandler) server.handlers[i]).left(client, table);
                }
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
        toTable(table, told, null);
    }
}
