/*
 * Decodes Phom table packets from the server and forwards each one to PhomTableScreen.instance.
 * Every packet starts with two bytes that GameScreen.isCurrentTable must accept as the current
 * table; otherwise the packet is logged and dropped. packet.command then selects which fields are
 * read, in a fixed order, from packet.stream(). Most cases close the open dialog before updating
 * the screen. Card lists of unknown length are read until the stream has no bytes left, with -1
 * (and, for laid cards, -2) as separators.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class PhomPacketHandler2 implements PacketListener {

    /**
     * Shared handler reference; staticSuperCleaningRoutine resets it to null.
     */
    public static PhomPacketHandler2 instance;

    static {
        CalraRel.classLoaded("mo");
    }

    public final void handlePacket(Packet packet) {
        try {
            // Both header bytes are consumed before the command is examined, so every case below
            // starts reading at the byte after them.
            if (!GameScreen.isCurrentTable(packet.stream().readByte(), packet.stream().readByte())) {
                GameUtil.log("Fail roomID or boardID on Phom");
                return;
            }
            switch (packet.command) {

                // Deal of a new round: a countdown byte, exactly nine card bytes, then the first
                // player's id and the deck count. Popups and dialogs are closed and
                // GameScreen.prepareNewGame runs before startRound receives the hand.
                case 20:
                    byte seconds = packet.stream().readByte();
                    Vector hand = new Vector();
                    for (int i = 0; i < 9; i++) {
                        byte cardId = packet.stream().readByte();
                        hand.addElement(new Card2(cardId));
                    }
                    int firstPlayer = packet.stream().readInt();
                    int deckLeft = packet.stream().readInt();

                    va.instance.closePopup();
                    va.closeDialog();
                    GameScreen.prepareNewGame();
                    PhomTableScreen.instance.startRound(seconds, hand, firstPlayer, deckLeft);

                    break;

                // A card was thrown: the thrower and next player ids, then two bytes, both passed
                // on to cardThrown.
                case 21:
                    int thrower = packet.stream().readInt();
                    int nextPlayer = packet.stream().readInt();
                    byte thrownCard = packet.stream().readByte();
                    byte unused = packet.stream().readByte();

                    va.closeDialog();
                    PhomTableScreen.instance.cardThrown(thrower, nextPlayer, thrownCard, unused);
                    break;

                // One int follows the header, after which the table screen is reset.
                case 70:
                    int accountId = packet.stream().readInt();

                    PhomTableScreen.instance.resetGame();
                    break;

                case 49:
                    // A player drew: the drawer's id and the count left, forwarded in the order
                    // read.
                    int drawer = packet.stream().readInt();
                    int left = packet.stream().readInt();
                    PhomTableScreen.instance.playerDrew(drawer, left);
                    break;
                // Round result: four player ids, four point totals, then all players' cards as one
                // byte run in which -1 closes a player's list.
                case 51:
                    int[] playerIds = new int[4];
                    int[] points = new int[4];
                    int[][] cards = new int[4][11];

                    for (int i = 0; i < 4; i++) {
                        playerIds[i] = packet.stream().readInt();
                    }
                    for (int i = 0; i < 4; i++) {
                        points[i] = packet.stream().readInt();
                    }
                    // Every slot starts at -1, so a player with fewer than 11 cards keeps -1 in
                    // the remaining slots.
                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 11; j++) {
                            cards[i][j] = -1;
                        }
                    }

                    int playerIndex = 0;
                    int cardIndex = 0;
                    // Example: bytes 5, 7, -1, 9 give player 0 the cards 5 and 7 and player 1 the
                    // card 9. A -1 after the fourth list leaves playerIndex at 3 and restarts it
                    // at slot 0, and because cardIndex stops at 10, cards past the eleventh
                    // overwrite slot 10.
                    while (packet.stream().available() > 0) {
                        byte cardValue = packet.stream().readByte();
                        if (cardValue == -1) {
                            if (playerIndex < 3) {
                                playerIndex++;
                            }
                            cardIndex = 0;
                            continue;
                        }

                        cards[playerIndex][cardIndex] = cardValue;
                        if (cardIndex < 10) {
                            cardIndex++;
                        }
                    }

                    va.closeDialog();
                    PhomTableScreen.instance.showResult(points, cards);
                    break;
                case 62:
                    // Table restore: a countdown byte, the turn, the deck count and a last value,
                    // then the laid cards per seat, then the thrown cards per seat.
                    byte turnSeconds = packet.stream().readByte();
                    int turn = packet.stream().readInt();
                    int deck = packet.stream().readInt();
                    int last = packet.stream().readInt();

                    // thrownCards holds up to four cards per seat and laidCards up to three; slots
                    // that are not filled stay -1.
                    int[][] thrownCards = new int[4][4];
                    int[][] laidCards = new int[4][3];

                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 4; j++) {
                            thrownCards[i][j] = -1;
                            if (j < 3) {
                                laidCards[i][j] = -1;
                            }
                        }
                    }

                    // Seat and slot cursors for the thrown-card run, which is read after the laid
                    // cards.
                    int seatIndex = 0;
                    int cardSlotIndex = 0;

                    // up to 3 cards per seat, a -2 or -1 ends the seat's list early
                    for (int i = 0; i < 4; i++) {
                        // A seat with all three slots filled has no terminator byte, because the
                        // loop ends after the third read; a seat with fewer cards must end with -2
                        // or -1.
                        for (int j = 0; j < 3; j++) {
                            byte pileCard = packet.stream().readByte();
                            if (pileCard == -2 || pileCard == -1) {
                                break;
                            }
                            laidCards[i][j] = pileCard;
                        }
                    }

                    // Example: bytes 4, -1, 8, 9 give seat 0 the card 4 and seat 1 the cards 8 and
                    // 9. Once seatIndex reaches 3, a -1 is no longer a separator and is stored
                    // like a card.
                    while (packet.stream().available() > 0) {
                        byte handCard = packet.stream().readByte();
                        if (seatIndex < 3 && handCard == -1) {
                            seatIndex++;
                            cardSlotIndex = 0;
                            continue;
                        }

                        thrownCards[seatIndex][cardSlotIndex] = handCard;
                        // cardSlotIndex stops at 3, so a fifth card for the same seat overwrites
                        // slot 3.
                        if (cardSlotIndex < 3) {
                            cardSlotIndex++;
                        }
                    }

                    PhomTableScreen.instance.restoreTable(turnSeconds, turn, deck, thrownCards, laidCards, last);
                    break;
                case 63:
                    byte drawnCard = packet.stream().readByte();
                    va.closeDialog();
                    PhomTableScreen.instance.addDrawnCard(drawnCard);
                    break;
                case 64:
                    int taker = packet.stream().readInt();
                    boolean taken = packet.stream().readBoolean();
                    byte takenCard = 0;
                    // The card byte is present only when taken is true; otherwise takenCard stays
                    // 0 and the next byte is read as kind.
                    if (taken) {
                        takenCard = packet.stream().readByte();
                    }
                    byte kind = packet.stream().readByte();
                    va.closeDialog();
                    PhomTableScreen.instance.playerTook(taken, takenCard, taker, kind);
                    break;
                case 65:
                    // Laying down: the layer's id, two flags and four ids, then every remaining
                    // byte as a laid card.
                    int layer = packet.stream().readInt();
                    boolean forced = packet.stream().readBoolean();
                    boolean canAdd = packet.stream().readBoolean();

                    int[] ids = new int[4];
                    for (int i = 0; i < 4; i++) {
                        ids[i] = packet.stream().readInt();
                    }

                    // Up to twelve laid cards, with unused slots left at -1. A thirteenth byte
                    // overruns the array; the exception is caught below and playerLaidDown is not
                    // called.
                    int[] laid = new int[12];
                    for (int i = 0; i < 12; i++) {
                        laid[i] = -1;
                    }

                    int count = 0;
                    while (packet.stream().available() > 0) {
                        laid[count] = packet.stream().readByte();
                        count++;
                    }

                    va.closeDialog();
                    PhomTableScreen.instance.playerLaidDown(forced, laid, canAdd, layer);
                    break;
                case 67:
                    boolean first = packet.stream().readBoolean();
                    // The seat byte is sent only when first is true; otherwise seat stays -1.
                    byte seat = -1;
                    if (first) {
                        seat = packet.stream().readByte();
                    }
                    va.closeDialog();
                    PhomTableScreen.instance.showLayingDown(first, seat);
                    break;
                case 68:
                    byte nextSeat = packet.stream().readByte();
                    va.closeDialog();
                    PhomTableScreen.instance.passTurnTo(nextSeat);
                    break;
                case 69:
                    // A player left: the leaver's id and four money values follow, and playerLeft
                    // receives the leaver's id.
                    int leaver = packet.stream().readInt();
                    int[] money = new int[4];
                    for (int i = 0; i < 4; i++) {
                        money[i] = packet.stream().readInt();
                    }
                    PhomTableScreen.instance.playerLeft(leaver);
                    break;
                // Unknown commands are ignored once the header check has passed.
                default:
                    break;
            }
        } catch (Exception ex) {
            // A read past the end or a bad index stops handling at that point; the trace is
            // printed and the rest of the packet is dropped.
            ex.printStackTrace();
        }
    }

    /**
     * Repeats the static initializer's registration call.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mo");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
