/*
 * Part of the game server stand-in (see GameServer): one game running at a table: who plays (the seats taken
 * when it started), the shuffled deck and what each one holds, whose turn it is, and the little each game keeps
 * (cards thrown, bets, who is done). No rules beyond dealing, turns in seat order and the plainest end.
 */
package gameserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class Game {
    final Table table;
    final int mode;
    /** the room and table bytes the portals name the table by */
    final int roomByte, tableByte;
    /** the players by seat (null: the seat does not play) */
    final Client[] players;
    final List<Integer> deck = new ArrayList<Integer>();
    final List<List<Integer>> hands = new ArrayList<List<Integer>>();
    /** the seat whose turn it is */
    int turn;
    /** Tien len: the seat that played last; Phom: the card thrown last and by whom */
    int lastSeat = -1;
    int lastCard = -1;
    /** Phom: cards each seat threw; Binh: the arranged hands; Xi to: stacks, bets of the round, pot */
    final int[] thrown;
    final int[][] arranged;
    final int[] stack, added, paid;
    final boolean[] done, out;
    int highestBet, pot, cardCount;

    Game(Table table, int roomByte, int tableByte) {
        this.table = table;
        this.mode = table.room.gameMode;
        this.roomByte = roomByte;
        this.tableByte = tableByte;
        int n = table.seats.length;
        players = new Client[n];
        for (int i = 0; i < n; i++) {
            players[i] = table.seats[i] != null && table.seats[i].account != null ? table.seats[i] : null;
            hands.add(new ArrayList<Integer>());
        }
        thrown = new int[n];
        arranged = new int[n][];
        stack = new int[n];
        added = new int[n];
        paid = new int[n];
        done = new boolean[n];
        out = new boolean[n];
        for (int card = 0; card < 52; card++) {
            deck.add(card);
        }
        Collections.shuffle(deck);
    }

    /** Deals count cards to each player. */
    void deal(int count) {
        for (int i = 0; i < players.length; i++) {
            for (int k = 0; k < count && players[i] != null; k++) {
                hands.get(i).add(draw());
            }
        }
    }

    int draw() {
        return deck.remove(deck.size() - 1);
    }

    int playerCount() {
        int n = 0;
        for (int i = 0; i < players.length; i++) {
            if (players[i] != null) {
                n++;
            }
        }
        return n;
    }

    /** The next seat after seat that plays (and is not out). */
    int next(int seat) {
        for (int k = 1; k <= players.length; k++) {
            int i = (seat + k) % players.length;
            if (players[i] != null && !out[i]) {
                return i;
            }
        }
        return seat;
    }

    /** Phom: whether each player has thrown four cards. */
    boolean allThrew() {
        for (int i = 0; i < players.length; i++) {
            if (players[i] != null && thrown[i] < 4) {
                return false;
            }
        }
        return true;
    }

    static int id(Client client) {
        return client == null || client.account == null ? -1 : client.account.id;
    }

    int idAt(int seat) {
        return seat < 0 || seat >= players.length ? -1 : id(players[seat]);
    }

    int seatOf(Client client) {
        for (int i = 0; i < players.length; i++) {
            if (players[i] == client) {
                return i;
            }
        }
        return -1;
    }

    /** A card's points in Cao: ace 1, two to nine their face, ten and the pictures 0 (value cardId / 4: 0 the three .. 11 the ace, 12 the two). */
    static int caoPoints(int card) {
        int v = card / 4;
        return v <= 6 ? v + 3 : v <= 10 ? 0 : v == 11 ? 1 : 2;
    }

    /** A Cao hand's points: the card values (ace 1, two to nine their face, ten and the pictures 0) modulo ten. */
    static int caoPoints(List<Integer> hand) {
        int sum = 0;
        for (int i = 0; i < hand.size(); i++) {
            sum += caoPoints(hand.get(i));
        }
        return sum % 10;
    }

    /** A card's points in Phom: ace 1, two 2, three to king their face (value card / 4: 0 the three .. 11 the ace, 12 the two). */
    static int phomPoints(int card) {
        int v = card / 4;
        return v <= 10 ? v + 3 : v == 11 ? 1 : 2;
    }

    /** A Xi dach hand's points: two to ten their face, pictures 10, an ace 11 while that stays within 21, else 1. */
    static int xiDachPoints(List<Integer> hand) {
        int sum = 0, aces = 0;
        for (int card : hand) {
            int v = card / 4;
            sum += v <= 7 ? v + 3 : v <= 10 ? 10 : v == 11 ? 1 : 2;
            if (v == 11) {
                aces++;
            }
        }
        for (; aces > 0 && sum + 10 <= 21; aces--) {
            sum += 10;
        }
        return sum;
    }
}
