/*
 * Part of the game server stand-in (see GameServer): a table of a room: its seats (the clients sitting there,
 * null for a free seat: every seat of the game's table, as the join reply lists them), how many may sit (the owner
 * may change it), the owner, the stake, a password, and whether a game is on.
 */
package gameserver;

public class Table {
    public final Room room;
    public final int id;
    public Client[] seats;
    /** How many may sit at once (the owner's seat count, 74); the seats stay the game's. */
    public int limit;
    public Client owner;
    public long bet;
    public String password = "";
    public boolean playing;
    /** Which seats said they are ready. */
    public boolean[] ready;

    public Table(Room room, int id, int seatCount, long bet) {
        this.room = room;
        this.id = id;
        this.seats = new Client[seatCount];
        this.ready = new boolean[seatCount];
        this.limit = seatCount;
        this.bet = bet;
    }

    /** At most n may sit, when no more than n sit now (false: it stays). */
    public boolean resize(int n) {
        if (playerCount() > n) {
            return false;
        }
        limit = n;
        return true;
    }

    public int seatOf(Client client) {
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == client) {
                return i;
            }
        }
        return -1;
    }

    public int playerCount() {
        int n = 0;
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null) {
                n++;
            }
        }
        return n;
    }
}
