/*
 * Part of the game server stand-in (see GameServer): a table of a room: its seats (the clients sitting there,
 * null for a free seat; the owner may change their number), the owner, the stake, a password, and whether a game
 * is on.
 */
package gameserver;

public class Table {
    public final Room room;
    public final int id;
    public Client[] seats;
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
        this.bet = bet;
    }

    /** The number of seats becomes n, when no one sits at a seat that goes (false: it stays). */
    public boolean resize(int n) {
        for (int i = n; i < seats.length; i++) {
            if (seats[i] != null) {
                return false;
            }
        }
        Client[] newSeats = new Client[n];
        boolean[] newReady = new boolean[n];
        System.arraycopy(seats, 0, newSeats, 0, Math.min(n, seats.length));
        System.arraycopy(ready, 0, newReady, 0, Math.min(n, seats.length));
        seats = newSeats;
        ready = newReady;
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
