/*
 * Part of the game server stand-in (see GameServer): a table of a room: its seats (the clients sitting there,
 * null for a free seat), the owner, the stake, a password, and whether a game is on.
 */
package gameserver;

public class Table {
    public final Room room;
    public final int id;
    public final Client[] seats;
    public Client owner;
    public long bet;
    public String password = "";
    public boolean playing;
    /** Which seats said they are ready. */
    public final boolean[] ready;

    public Table(Room room, int id, int seatCount, long bet) {
        this.room = room;
        this.id = id;
        this.seats = new Client[seatCount];
        this.ready = new boolean[seatCount];
        this.bet = bet;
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
