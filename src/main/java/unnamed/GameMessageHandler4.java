/*
 * Decodes game-table packets from the server and forwards the decoded values to
 * GameTableScreen2.instance. Each packet starts with a room id and a board id that must match the
 * current table according to GameScreen.isCurrentTable. Only then is the command switched on, and
 * each branch reads its fields in one fixed order from packet.stream(). Array lengths taken from
 * the stream go through requireCount first. Any IOException, whether from the stream or from a
 * count check, is caught and printed, so the rest of that packet is dropped and no screen callback
 * runs.
 */
package unnamed;

import java.io.IOException;

import calrarel.CalraRel;

/**
 * Holds no per-packet state; the only field is the public static instance, which
 * staticSuperCleaningRoutine resets to null.
 */
public final class GameMessageHandler4 implements PacketListener {

    public static GameMessageHandler4 instance;

    static {
        CalraRel.classLoaded("wj");
    }

    public final void handlePacket(Packet packet) {
        try {
            // Java evaluates the arguments left to right, so the first byte is the room id and the
            // second the board id; on a mismatch only these two bytes are consumed.
            if (!GameScreen.isCurrentTable(packet.stream().readByte(), packet.stream().readByte())) {
                GameUtil.log("Fail roomId or boardID on Binh");
                return;
            }

            byte potCount;
            // Commands other than the six cases below match nothing and are ignored after the two
            // id bytes.
            switch (packet.command) {

                case 59: // 3B: başlangıçta kartların verilmesi
                    CalraRel.out.println("chiaBai");
                    int dealNext = packet.stream().readInt();
                    // Per-seat arrays are fixed at five entries, with one value read per seat
                    // whatever the table size.
                    int[] dealBets = new int[5];
                    {
                        for (int i = 0; i < 5; i++) {
                            dealBets[i] = packet.stream().readInt();
                        }
                    }

                    byte[] dealt = new byte[5];
                    for (int i = 0; i < 5; i++) {
                        dealt[i] = packet.stream().readByte();
                    }

                    byte dealCount = packet.stream().readByte();

                    // After the ids the deal body is 4 + 20 + 5 + 1 + 1 bytes plus four per pot,
                    // so with two pots it is 39 bytes.
                    byte dealPotCount = requireCount(packet.stream().readByte());
                    int[] dealPots = new int[dealPotCount];
                    {
                        for (int i = 0; i < dealPotCount; i++) {
                            dealPots[i] = packet.stream().readInt();
                        }
                    }

                    // UI güncellemesi
                    GameTableScreen2.instance.onDealCards(dealNext, dealBets, dealt, dealCount, dealPots);
                    break;


                case 62: // 3E: oyun devam ederken durumu geri yükleme
                    CalraRel.out.println("playing");
                    int restoreNext = packet.stream().readInt();
                    byte timeLimit = packet.stream().readByte();
                    // This byte is read and discarded only to keep the following fields aligned.
                    packet.stream().readByte();
                    byte cardCount = packet.stream().readByte();
                    // Each hand row has five slots, so a larger count would index past
                    // playerHands; zero or a negative count passes and reads no card bytes.
                    if (cardCount > 5) {
                        throw new IOException("Invalid card count: " + cardCount);
                    }

                    // Hand kartları
                    byte restorePotCount = requireCount(packet.stream().readByte());
                    int[] restorePots = new int[restorePotCount];
                    {
                        for (int i = 0; i < restorePotCount; i++) {
                            restorePots[i] = packet.stream().readInt();
                        }
                    }

                    // Oyunculara kart durumu
                    int[] restoreBets = new int[5];
                    int[] restoreAdded = new int[5];
                    byte[][] playerHands = new byte[5][5];
                    {
                        for (int i = 0; i < 5; i++) {
                            // varsayılan -1
                            for (int j = 0; j < 5; j++) {
                                playerHands[i][j] = -1;
                            }

                            // -2 listenin sonunu belirtir
                            for (int j = 0; j < cardCount; j++) {
                                byte card = packet.stream().readByte();
                                // The -2 marker is itself consumed and ends this seat early: with
                                // cardCount 3 and bytes 10, 20, -2, the row becomes 10, 20, -1,
                                // -1, -1, and the next byte belongs to the next seat.
                                if (card == -2) {
                                    break;
                                }
                                playerHands[i][j] = card;
                            }

                            // ilk iki kartın yerini değiştir
                            byte temp = playerHands[i][0];
                            // The swap runs even when fewer than two cards were read; the row
                            // above becomes 20, 10, -1, -1, -1, and an empty row just trades two
                            // -1 values.
                            playerHands[i][0] = playerHands[i][1];
                            playerHands[i][1] = temp;
                        }
                    }


                    // A bet of -1 means no second int follows and leaves both arrays at 0 for that
                    // seat; otherwise a second int follows, so seat bets of -1 and 500 consume 4
                    // and 8 bytes.
                    for (int i = 0; i < 5; i++) {
                        int bet = packet.stream().readInt();
                        CalraRel.out.println(i + " mon: " + bet);
                        if (bet != -1) {
                            restoreBets[i] = bet;
                            restoreAdded[i] = packet.stream().readInt();
                        }
                    }

                    // UI güncellemesi
                    GameTableScreen2.instance.onRestore(restoreNext, timeLimit, cardCount, playerHands, restorePots, restoreBets, restoreAdded);
                    break;

                case 20: // 14: oyun başlangıcı
                    CalraRel.out.println("start");
                    // Start body after the ids: one seconds byte, five card bytes, one own-card
                    // byte, the first-player int, five bet ints, then the ante and pot ints, 39
                    // bytes in all.
                    byte seconds = packet.stream().readByte();
                    byte[] firstCards = new byte[5];
                    for (int i = 0; i < 5; i++) {
                        firstCards[i] = packet.stream().readByte();
                    }
                    byte myCard = packet.stream().readByte();
                    int firstPlayer = packet.stream().readInt();
                    int[] baseBets = new int[5];
                    for (int i = 0; i < 5; i++) {
                        baseBets[i] = packet.stream().readInt();
                    }

                    int ante = packet.stream().readInt();
                    int pot = packet.stream().readInt();

                    GameTableScreen2.instance.onStart(seconds, firstCards, myCard, firstPlayer, baseBets, ante, pot);
                    break;


                case 21:
                    // 15: hamle
                    CalraRel.out.println("move");
                    int nextPlayer = packet.stream().readInt();
                    int bet = packet.stream().readInt();
                    int added = packet.stream().readInt();
                    int currentBet = packet.stream().readInt();
                    // A move carries four ints and a pot count, so one pot gives 4*4 + 1 + 4 = 21
                    // bytes after the ids.
                    byte movePotCount = requireCount(packet.stream().readByte());
                    int[] movePots = new int[movePotCount];

                    for (int i = 0; i < movePotCount; i++) {
                        movePots[i] = packet.stream().readInt();
                    }

                    GameTableScreen2.instance.onPlayerMove(nextPlayer, bet, added, currentBet, movePots);
                    break;

                case 49:
                    CalraRel.out.println("skip");
                    // bỏ lượt trong game Binh
                    int folded = packet.stream().readInt();
                    GameTableScreen2.instance.markActed(folded);
                    break;

                case 51:
                    CalraRel.out.println("finish");
                    // finalBets
                    int[] finalBets = new int[5];
                    {
                        for (int i = 0; i < 5; i++) {
                            finalBets[i] = packet.stream().readInt();
                        }
                    }

                    // winner
                    int winner = packet.stream().readInt();

                    // finalPots
                    potCount = requireCount(packet.stream().readByte());
                    int[] finalPots = new int[potCount];
                    {
                        for (int i = 0; i < potCount; i++) {
                            finalPots[i] = packet.stream().readInt();
                        }
                    }

                    // revealed / messages
                    byte[] revealed = new byte[5];
                    String[] messages = new String[5];
                    {
                        // The byte and the string are read alternately for each seat, not as two
                        // separate blocks, so the stream order must match that interleaving.
                        for (int i = 0; i < 5; i++) {
                            revealed[i] = packet.stream().readByte();
                            messages[i] = packet.stream().readUTF();
                        }
                    }

                    // UI çağrısı
                    GameTableScreen2.instance.onFinish(finalBets, winner, finalPots, revealed, messages);
                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero passes and yields empty arrays; a negative byte such as -1 throws, and the catch in
     * handlePacket prints it and skips the UI call for that packet.
     */
    private static byte requireCount(byte count) throws IOException {
        if (count < 0) {
            throw new IOException("Invalid count: " + count);
        }
        return count;
    }

    /**
     * Repeats the classLoaded call that the static initializer makes.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wj");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
