/*
 * Part of the game server stand-in (see GameServer): the lobby, as GameMidlet2 asks for it (ItemGridScreen,
 * uz, GameManager, GameScreen) and reads the replies (CommandDispatcher, GameActions):
 *  61  choose a game by its mode byte -> 61 (the mode)
 *  6   the rooms of that game -> 6 (a row per room: number, fullness 0..2, 0, level; the portal adds the headings);
 *      a player still seated (gone to the main menu from a board) has left his table first, as by 15
 *  71  the tables of a room (room) -> 71 (room; per table: number, players + 16 * seats, 1 password | 2 playing, stake)
 *  8   join a table (room, table, password) -> 8 (room, table, owner, stake, a player or -1 per seat of the game's
 *      table, whatever the owner's seat count; that count limits who may sit) to the player,
 *      12 (seat, player) to the others at the table; or 4 (why not: wrong password, full, playing, too poor)
 *  28  find a table by itself -> as 8, at a table of the room (one with players and a free seat first, else an
 *      empty one); 4 when there is none
 *  15  leave the table (room, table) -> 16 (player, false) to the others, or 14 (player, new owner) when the
 *      owner left
 *  18  the owner sets the table's password (room, table, password; "" none): no reply
 *  11  the owner puts a player out of the table (room, table, player), when no game is on -> 11 (room, table,
 *      player) to everyone there, him included; he is no longer seated
 *  87  (true) the waiting room -> 87 (true, count; name, id, avatar, guild, 0, money each): the others of the
 *      client's room who sit at no table; 87 (false, ...) is left to SocialHandler
 *  86 / 74  the owner's table settings, when no game is on: the stake (room, table, amount) / the number of seats
 *      (room, table, 2..the game's seats) -> 74 (room, table, stake, seats) to everyone there; the next game
 *      is played for that stake, and the table list shows it
 * Rooms are made at start: three per game mode (two of level 0, one of level 1), ten tables each, with two seats
 * (Caro, Co tuong), five (Xi to, Xi dach) or four (the others).
 */
package gameserver;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

class LobbyHandler extends Handler {
    static final int[] MODES = {1, 2, 3, 5, 6, 7, 9, 10};
    static final int ROOMS_PER_MODE = 3;
    static final int TABLES_PER_ROOM = 10;
    /** The game each connection chose (61), by client. */
    private final Hashtable modes = new Hashtable();

    LobbyHandler(GameServer server) {
        super(server);
        makeRooms(server.rooms);
    }

    /** Adds the rooms of every game mode to the list (GameMidlet2's or GameMidlet's). */
    static void makeRooms(Vector rooms) {
        for (int m = 0; m < MODES.length; m++) {
            for (int r = 1; r <= ROOMS_PER_MODE; r++) {
                Room room = new Room(r, MODES[m], "Phòng " + r);
                long bet = roomLevel(room) == 0 ? 100 : 1000;
                for (int t = 1; t <= TABLES_PER_ROOM; t++) {
                    room.tables.addElement(new Table(room, t, seatCount(MODES[m]), bet));
                }
                rooms.addElement(room);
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
            case 61:
                choose(modes, client, request.in.readByte());
                return true;
            case 6:
                // a player is at one place: asking for the rooms (from the main menu) he has left his table
                leave(server, client);
                sendRooms(server, client, server.rooms, mode(modes, client));
                return true;
            case 71: {
                Room room = room(server.rooms, mode(modes, client), request.in.readByte());
                if (room != null) {
                    client.room = room;
                    sendTables(server, client, room);
                }
                return true;
            }
            case 8: {
                int roomId = request.in.readByte();
                int tableId = request.in.readByte();
                String password = request.in.readUTF();
                Room room = room(server.rooms, mode(modes, client), roomId);
                Table table = room == null ? null : table(room, tableId);
                if (table == null) {
                    AccountHandler.message(client, 4, "Không có bàn " + tableId + ".");
                } else {
                    join(server, client, table, password);
                }
                return true;
            }
            case 28:
                findTable(client);
                return true;
            case 15:
                leave(server, client);
                return true;
            case 11:
                request.in.readByte();
                request.in.readByte();
                kick(server, client, request.in.readInt());
                return true;
            case 86:
            case 74: {
                request.in.readByte();
                request.in.readByte();
                int value = request.command == 86 ? request.in.readInt() : request.in.readByte();
                setTable(server, client, request.command == 86 ? value : -1, request.command == 74 ? value : -1);
                return true;
            }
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
            case 87:
                if (!request.in.readBoolean()) {
                    return false;
                }
                sendWaiting(server, client, client.room);
                return true;
            default:
                return false;
        }
    }

    /** 87 (true): the players of that room, of the client's portal, who sit at no table. */
    static void sendWaiting(GameServer server, Client client, Room room) throws IOException {
        Vector waiting = new Vector();
        synchronized (server) {
            for (int i = 0; i < server.clients.size(); i++) {
                Client other = (Client) server.clients.elementAt(i);
                if (other != client && other.portal == client.portal && other.account != null && other.table == null
                        && room != null && other.room == room) {
                    waiting.addElement(other.account);
                }
            }
        }
        Frame reply = new Frame(87);
        reply.out.writeBoolean(true);
        reply.out.writeByte(waiting.size());
        for (int i = 0; i < waiting.size(); i++) {
            Account account = (Account) waiting.elementAt(i);
            reply.out.writeUTF(account.name);
            reply.out.writeInt(account.id);
            reply.out.writeShort(account.avatar);
            reply.out.writeShort(account.guild);
            reply.out.writeByte(0);
            reply.out.writeInt((int) account.money);
        }
        client.send(reply);
    }

    void closed(Client client) {
        closed(server, modes, client);
    }

    /** A connection closed (GameMidlet's too): it leaves its table, and the game it chose is forgotten. */
    static void closed(GameServer server, Hashtable modes, Client client) {
        try {
            leave(server, client);
        } catch (IOException e) {
            // the others went away too
        }
        modes.remove(client);
    }

    /** 61 (GameMidlet: 6 of one byte): the game the client chose is kept in modes and said back -> 61 (the mode). */
    static void choose(Hashtable modes, Client client, int mode) throws IOException {
        modes.put(client, new Integer(mode));
        Frame reply = new Frame(61);
        reply.out.writeByte(mode);
        client.send(reply);
    }

    /** The game the client chose (kept in modes), else that of its room, else 3. */
    static int mode(Hashtable modes, Client client) {
        Integer mode = (Integer) modes.get(client);
        return mode == null ? (client.room != null ? client.room.gameMode : 3) : mode.intValue();
    }

    /** The room of that game and number in the list, or null. */
    static Room room(Vector rooms, int mode, int id) {
        for (int i = 0; i < rooms.size(); i++) {
            Room room = (Room) rooms.elementAt(i);
            if (room.gameMode == mode && room.id == id) {
                return room;
            }
        }
        return null;
    }

    static Table table(Room room, int id) {
        for (int i = 0; i < room.tables.size(); i++) {
            Table table = (Table) room.tables.elementAt(i);
            if (table.id == id) {
                return table;
            }
        }
        return null;
    }

    /** 6: a row per room of the list of that game (number, fullness 0..2, 0, level). */
    static void sendRooms(GameServer server, Client client, Vector rooms, int mode) throws IOException {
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
                    seats += table.limit;
                }
                reply.out.writeByte(room.id);
                reply.out.writeByte(players * 3 / (seats + 1));
                reply.out.writeByte(0);
                reply.out.writeByte(roomLevel(room));
            }
        }
        client.send(reply);
    }

    /** 71: the room's tables. */
    static void sendTables(GameServer server, Client client, Room room) throws IOException {
        Frame reply = new Frame(71);
        reply.out.writeByte(room.id);
        synchronized (server) {
            for (int i = 0; i < room.tables.size(); i++) {
                Table table = (Table) room.tables.elementAt(i);
                reply.out.writeByte(table.id);
                reply.out.writeByte(table.playerCount() + 16 * table.limit);
                reply.out.writeByte((table.password.length() > 0 ? 1 : 0) | (table.playing ? 2 : 0));
                reply.out.writeInt((int) table.bet);
            }
        }
        client.send(reply);
    }

    private void findTable(Client client) throws IOException {
        // the room the portal is in, or (from the room list) the first room of the game chosen
        Room room = client.room;
        if (room == null || room.gameMode != mode(modes, client)) {
            room = room(server.rooms, mode(modes, client), 1);
        }
        if (room == null) {
            AccountHandler.message(client, 4, "Chưa chọn game.");
            return;
        }
        Table found = freeTable(server, client, room);
        if (found == null) {
            AccountHandler.message(client, 4, "Không tìm được bàn trống.");
        } else {
            client.room = room;
            join(server, client, found, "");
        }
    }

    /** A table of the room with players and a free seat, else an empty one (no password, not playing); or null. */
    static Table freeTable(GameServer server, Client client, Room room) {
        Table found = null;
        synchronized (server) {
            for (int pass = 0; pass < 2 && found == null && room != null; pass++) {
                for (int i = 0; i < room.tables.size() && found == null; i++) {
                    Table table = (Table) room.tables.elementAt(i);
                    int players = table.playerCount();
                    if (table.password.length() == 0 && !table.playing && players < table.limit
                            && (pass == 1 || players > 0) && table.seatOf(client) == -1) {
                        found = table;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Seats the client at the table, if it may sit there, and tells the table: 8 to him, 12 to the others; or 4
     * (why not). A client sitting at another table leaves it first.
     */
    static void join(GameServer server, Client client, Table table, String password) throws IOException {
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
                seat = table.playerCount() < table.limit ? table.seatOf(null) : -1;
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
        reply.out.writeInt(table.owner.account.id);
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
        out.writeInt(account.id);
        out.writeUTF(account.name);
        out.writeInt((int) account.money);
        out.writeShort(account.avatar);
        out.writeByte(1);
        out.writeByte(0);
        out.writeShort(account.guild);
        out.writeByte(0);
    }

    /**
     * The owner's settings of his table where no game is on (both portals): a stake above 0 that he has, a number
     * of seats from 2 to the game's (-1: unchanged) -> 74 (room, table, stake, seats) to everyone there.
     */
    static void setTable(GameServer server, Client client, int stake, int seats) throws IOException {
        Table table = client.table;
        Frame told = new Frame(74);
        synchronized (server) {
            if (table == null || table.owner != client || table.playing) {
                return;
            }
            if (stake > 0 && stake <= client.account.money) {
                table.bet = stake;
            }
            if (seats >= 2 && seats <= seatCount(table.room.gameMode)) {
                table.resize(seats);
            }
            told.out.writeByte(table.room.id);
            told.out.writeByte(table.id);
            told.out.writeInt((int) table.bet);
            told.out.writeByte(table.limit);
        }
        toTable(table, told, null);
    }

    /** 11 (both portals): the owner of a table where no game is on puts that player out. */
    static void kick(GameServer server, Client client, int id) throws IOException {
        synchronized (server) {
            Table table = client.table;
            if (table == null || table.owner != client || table.playing) {
                return;
            }
            for (int i = 0; i < table.seats.length; i++) {
                Client player = table.seats[i];
                if (player != null && player != client && player.account.id == id) {
                    Frame kicked = new Frame(11);
                    kicked.out.writeByte(table.room.id);
                    kicked.out.writeByte(table.id);
                    kicked.out.writeInt(id);
                    toTable(table, kicked, null);
                    vacate(player, table, false);
                    return;
                }
            }
        }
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

    /**
     * The client leaves its table, if it sits at one: the others are told (16, or 14 with the new owner). GameMidlet's
     * client leaves as MidletLobbyHandler.leave says.
     */
    static void leave(GameServer server, Client client) throws IOException {
        if (client.portal != 2) {
            MidletLobbyHandler.leave(server, client);
            return;
        }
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
            told = vacate(client, table, false);
        }
        if (told != null) {
            toTable(table, told, null);
        }
    }

    /**
     * Frees the client's seat at the table (the caller holds the server's lock): an empty table is reset (null: no
     * one to tell); else the frame for the others, 16 (player, false) or 14 (player, new owner) when the owner
     * left. ownerUnready: the new owner's ready mark is cleared (GameMidlet's).
     */
    static Frame vacate(Client client, Table table, boolean ownerUnready) throws IOException {
        Frame told;
        int seat = table.seatOf(client);
        if (seat != -1) {
            table.seats[seat] = null;
            table.ready[seat] = false;
        }
        client.table = null;
        int id = client.account == null ? -1 : client.account.id;
        if (table.playerCount() == 0) {
            table.owner = null;
            table.password = "";
            table.playing = false;
            return null;
        }
        if (table.owner == client) {
            for (int i = 0; i < table.seats.length && table.owner == client; i++) {
                if (table.seats[i] != null) {
                    table.owner = table.seats[i];
                    if (ownerUnready) {
                        table.ready[i] = false;
                    }
                }
            }
            told = new Frame(14);
            told.out.writeInt(id);
            told.out.writeInt(table.owner.account.id);
        } else {
            told = new Frame(16);
            told.out.writeInt(id);
            told.out.writeBoolean(false);
        }
        return told;
    }
}
