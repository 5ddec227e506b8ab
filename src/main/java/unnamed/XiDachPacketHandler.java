package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

/**
 * The messages of a Xi dach table (each begins with the room and the table):
 * 20 the deal (byte seconds, the own two cards, int who begins), 21 a card drawn (byte card, -1 when no more may
 * be drawn; int who), 49 the turn (int who, int seconds), 67 the dealer checked a player (5 card bytes, int who,
 * int money, UTF points), 50 a money change (int who, int money), 51 the end (5 card bytes and a played flag
 * per seat, an int money per seat), 62 a game already running (int whose turn, int seconds, 5 card bytes and a
 * count per seat).
 */
public final class XiDachPacketHandler implements PacketListener {
    public static XiDachPacketHandler instance;

    static {
        CalraRel.classLoaded("qm");
    }

    public final void handlePacket(Packet packet) {
        try {
            byte roomId = packet.stream().readByte();
            byte tableId = packet.stream().readByte();
            // Both ids are read for every command. Another table's message returns before the
            // switch.
            if (!GameScreen.isCurrentTable(roomId, tableId)) {
                GameUtil.log("Fail roomID or boardID on Xi dach");
                return;
            }
            CardTableScreen screen = CardTableScreen.instance;
            switch (packet.command) {
                case 20: {
                    byte seconds = packet.stream().readByte();
                    Vector cards = new Vector();
                    for (int i = 0; i < 2; i++) {
                        cards.addElement(new Card2(packet.stream().readByte(), true));
                    }
                    int first = packet.stream().readInt();
                    // Dialogs close first. prepareNewGame runs next, and only then does startTrick
                    // get the two cards.
                    va.closeDialog();
                    GameScreen.prepareNewGame();
                    screen.startTrick(seconds, cards, first);
                    return;
                }
                case 21: {
                    byte card = packet.stream().readByte();
                    int playerId = packet.stream().readInt();
                    screen.onCardPlayed(card, playerId);
                    return;
                }
                case 49: {
                    int playerId = packet.stream().readInt();
                    int seconds = packet.stream().readInt();
                    screen.onTurnChanged(playerId, seconds);
                    return;
                }
                case 67: {
                    byte[] cards = readCards(packet);
                    int playerId = packet.stream().readInt();
                    int money = packet.stream().readInt();
                    // The points come last, as UTF text. Reordering these reads breaks the wire
                    // layout.
                    String points = packet.stream().readUTF();
                    screen.onHandChecked(cards, playerId, money, points);
                    return;
                }
                case 50: {
                    int playerId = packet.stream().readInt();
                    int money = packet.stream().readInt();
                    screen.showScoreDelta(playerId, money);
                    return;
                }
                case 51: {
                    // Three blocks in turn, not per seat: five card sets, five played flags, five
                    // money ints. Index i is one seat throughout.
                    byte[][] cards = new byte[5][];
                    byte[] played = new byte[5];
                    int[] money = new int[5];
                    for (int i = 0; i < 5; i++) {
                        cards[i] = readCards(packet);
                    }
                    for (int i = 0; i < 5; i++) {
                        played[i] = packet.stream().readByte();
                    }
                    for (int i = 0; i < 5; i++) {
                        money[i] = packet.stream().readInt();
                    }
                    // The dialog closes only after the whole end message has been read.
                    va.closeDialog();
                    screen.onRoundEnd(cards, played, money);
                    return;
                }
                case 62: {
                    int turn = packet.stream().readInt();
                    int seconds = packet.stream().readInt();
                    byte[][] cards = new byte[5][];
                    byte[] counts = new byte[5];
                    // Five card sets come first, then the five count bytes.
                    for (int i = 0; i < 5; i++) {
                        cards[i] = readCards(packet);
                    }
                    for (int i = 0; i < 5; i++) {
                        counts[i] = packet.stream().readByte();
                    }
                    va.closeDialog();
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
    private static byte[] readCards(Packet packet) throws java.io.IOException {
        // Always five bytes, even for fewer cards; -1 fills the empty slots.
        byte[] cards = new byte[5];
        for (int i = 0; i < 5; i++) {
            cards[i] = packet.stream().readByte();
        }
        return cards;
    }

    /**
     * Repeats the static block's registration under the same id.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("qm");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
