package unnamed;

import java.io.IOException;
import java.util.Vector;

import calrarel.CalraRel;

/**
 * The messages of a Xi dach table (each begins with the room and the table): 20 the deal (byte seconds, the own
 * two cards, int who begins), 21 a card drawn (byte card, -1 when no more may be drawn; int who), 49 the turn (int
 * who, int seconds), 67 the dealer checked a player (5 card bytes, int who, int money, UTF text), 50 a money change
 * (int who, int money), 51 the end (5 card bytes and a result byte per seat, an int money per seat), 62 a game
 * already running (int whose turn, int seconds, 5 card bytes and a count per seat). TrickScreen shows them.
 */
public final class TrickPacketHandler implements MessageHandler {
    public static TrickPacketHandler instance;

    static {
        CalraRel.classLoaded("fa");
    }

    public final void handlePacket(Message2 msg) {
        try {
            // Room and table bytes are read for every command. A message for another table is
            // dropped before its command is looked at.
            if (!BaseScreen.isCurrentTable(msg.getStream().readByte(), msg.getStream().readByte())) {
                Log.write("Fail roomID or boardID on Xi dach");
                return;
            }
            TrickScreen screen = TrickScreen.instance;
            switch (msg.command) {
            case 20: {
                byte seconds = msg.getStream().readByte();
                Vector cards = new Vector();
                // The deal always carries exactly two own cards, and the Vector keeps their wire
                // order.
                for (int i = 0; i < 2; i++) {
                    cards.addElement(new Card(msg.getStream().readByte(), true));
                }
                int first = msg.getStream().readInt();
                Game.clearDialogs();
                screen.startRound(seconds, cards, first);
                return;
            }
            case 21: {
                byte card = msg.getStream().readByte();
                screen.addCard(card, msg.getStream().readInt());
                return;
            }
            case 49: {
                int playerId = msg.getStream().readInt();
                // Who comes before seconds on the wire. The second readInt runs as the argument,
                // after the first read.
                screen.setTurn(playerId, msg.getStream().readInt());
                return;
            }
            case 67: {
                // Reads follow the wire order: five card bytes, who, money, then the text.
                byte[] cards = readCards(msg);
                int playerId = msg.getStream().readInt();
                int money = msg.getStream().readInt();
                screen.receiveCard(cards, playerId, money, msg.getStream().readUTF());
                return;
            }
            case 50: {
                int playerId = msg.getStream().readInt();
                screen.showScoreChange(playerId, msg.getStream().readInt());
                return;
            }
            case 51: {
                // Not laid out per seat: all five card sets, then five result bytes, then five
                // money ints. Index i is the same seat in each.
                byte[][] cards = new byte[5][];
                byte[] results = new byte[5];
                int[] money = new int[5];
                for (int i = 0; i < 5; i++) {
                    cards[i] = readCards(msg);
                }
                for (int i = 0; i < 5; i++) {
                    results[i] = msg.getStream().readByte();
                }
                for (int i = 0; i < 5; i++) {
                    money[i] = msg.getStream().readInt();
                }
                Game.clearDialogs();
                screen.finishRound(cards, results, money);
                return;
            }
            case 62: {
                int turn = msg.getStream().readInt();
                int seconds = msg.getStream().readInt();
                // Same layout as 51: five card sets first, then the five count bytes.
                byte[][] cards = new byte[5][];
                byte[] counts = new byte[5];
                for (int i = 0; i < 5; i++) {
                    cards[i] = readCards(msg);
                }
                for (int i = 0; i < 5; i++) {
                    counts[i] = msg.getStream().readByte();
                }
                Game.clearDialogs();
                screen.restoreState(turn, seconds, cards, counts);
                return;
            }
            default:
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Five card bytes (-1 for no card). */
    private static byte[] readCards(Message2 msg) throws IOException {
        // Always five bytes, even for fewer cards; -1 fills the empty slots.
        byte[] cards = new byte[5];
        for (int i = 0; i < 5; i++) {
            cards[i] = msg.getStream().readByte();
        }
        return cards;
    }

    /**
     * Repeats the static block's registration under the same id.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fa");
    }

    public static void staticSuperCleaningRoutine() {
        // handlePacket reads TrickScreen.instance, not this field.
        instance = null;
    }
}
