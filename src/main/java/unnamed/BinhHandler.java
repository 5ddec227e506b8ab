/*
 * Checks the room and table bytes at the head of each Binh table message against the table in
 * view, then reads the command's fields in the exact order the server writes them and passes them
 * to PuzzleBoard.instance. Every field comes from the same stream in sequence, so skipping or
 * adding one read shifts every later value. A short or malformed message throws; the catch only
 * prints the trace, so the board keeps whatever state it had.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

/**
 * The messages of a Binh table (each begins with the room and the table): 62 a game already running (byte
 * seconds), 20 the deal (byte seconds, 13 card bytes, int), 21 a player has set his rows (int who), 51 the end
 * (the rows of every seat, the points of each row and each seat's money). PuzzleBoard shows them.
 */
public final class BinhHandler implements MessageHandler {
    public static BinhHandler instance;

    static {
        CalraRel.classLoaded("eu");
    }

    public final void handlePacket(Message2 msg) {
        try {
            // Both bytes are read before the check, so on a mismatch the rest of the message is
            // simply left unread.
            if (!BaseScreen.isCurrentTable(msg.getStream().readByte(), msg.getStream().readByte())) {
                Log.write("Fail roomID or boardID on Binh");
                return;
            }
            switch (msg.command) {
            case 62:
                PuzzleBoard.instance.waitRound(msg.getStream().readByte());
                break;
            case 20: {
                byte seconds = msg.getStream().readByte();
                Vector cards = new Vector();
                // Exactly thirteen card bytes follow the seconds byte. The trailing int is read
                // and ignored to keep the stream aligned.
                for (int i = 0; i < 13; i++) {
                    cards.addElement(new Card(msg.getStream().readByte(), true));
                }
                msg.getStream().readInt();
                // Dialogs are closed and the game is started on BaseScreen before the board gets
                // the cards.
                Game.clearDialogs();
                BaseScreen.startGame();
                PuzzleBoard.instance.deal(seconds, cards);
                break;
            }
            case 21:
                PuzzleBoard.instance.markReady(msg.getStream().readInt());
                break;
            case 51: {
                // The flag chooses between two wire layouts. Both fill the same four-seat arrays.
                boolean special = msg.getStream().readBoolean();
                byte[][] rows = new byte[4][3];
                byte[][] cards = new byte[4][13];
                for (int k = 0; k < 4; k++) {
                    for (int j = 0; j < 13; j++) {
                        // -1 marks an empty card slot, so a seat the message leaves out keeps all
                        // -1 and shows no cards.
                        cards[k][j] = -1;
                    }
                }
                boolean[] broken = new boolean[4];
                byte[][] kinds = new byte[4][3];
                if (special) {
                    for (int k = 0; k < 4; k++) {
                        byte value;
                        // A leading -1 means the seat has no entry. Otherwise one value byte and
                        // one kind byte follow, and the thirteen card bytes come only when the
                        // kind is positive. For example, value 5 with kind 0 stores rows[k][0] = 5
                        // and leaves the cards at -1.
                        if ((value = msg.getStream().readByte()) != -1) {
                            rows[k][0] = value;
                            kinds[k][0] = msg.getStream().readByte();
                            if (kinds[k][0] > 0) {
                                for (int j = 0; j < 13; j++) {
                                    cards[k][j] = msg.getStream().readByte();
                                }
                            }
                        }
                    }
                } else {
                    for (int k = 0; k < 4; k++) {
                        broken[k] = msg.getStream().readBoolean();
                        byte value;
                        // Card bytes are read until a -1 or until thirteen are stored. With a full
                        // thirteen the j < 13 test fails first, so no terminator byte is read.
                        for (int j = 0; j < 13 && (value = msg.getStream().readByte()) != -1; j++) {
                            cards[k][j] = value;
                        }
                        // Row and kind bytes follow only for a seat that sent at least one card.
                        if (cards[k][0] != -1) {
                            for (int j = 0; j < 3; j++) {
                                rows[k][j] = msg.getStream().readByte();
                            }
                            for (int j = 0; j < 3; j++) {
                                kinds[k][j] = msg.getStream().readByte();
                            }
                        }
                    }
                }
                // Twelve ints are read and discarded to reach the per-seat totals.
                for (int k = 0; k < 12; k++) {
                    msg.getStream().readInt();
                }
                int[] totals = new int[4];
                for (int k = 0; k < 4; k++) {
                    int total;
                    // A -1 total leaves 0 in totals and has nothing after it. Otherwise three more
                    // ints follow and are discarded.
                    if ((total = msg.getStream().readInt()) != -1) {
                        totals[k] = total;
                        for (int j = 0; j < 3; j++) {
                            msg.getStream().readInt();
                        }
                    }
                }
                // In the special layout broken stays all false.
                PuzzleBoard.instance.showResult(special, rows, cards, broken, totals);
                break;
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("eu");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
