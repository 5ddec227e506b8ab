/*
 * Decodes card-game packets for the current table and hands the results to PhomBoard.instance.
 * Each message starts with two bytes that are checked against the current table; on a mismatch the
 * message is logged and dropped. The command number then picks a case that reads its fields in a
 * fixed order from the message stream, usually closes the menu, and calls one PhomBoard method.
 * Any exception while reading or applying, such as reading past the end of the stream, is caught
 * and printed, so the rest of that message is skipped.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

/**
 * Handler for all Phom (card game) related messages.
 */
public final class PhomPacketHandler implements MessageHandler {

    /** Shared handler instance. */
    public static PhomPacketHandler instance;

    static {
        CalraRel.classLoaded("bu");
    }

    @Override
    public void handlePacket(Message2 msg) {
        try {
            // Arguments are evaluated left to right, so the first byte read becomes the first
            // argument and the second byte the second; both are consumed even when the check
            // fails.
            if(!BaseScreen.isCurrentTable(msg.getStream().readByte(), msg.getStream().readByte())) {
                Log.write("Fail roomID or boardID on Phom");
                return;
            }
            switch (msg.command) {
                // Round start: a timer byte, exactly nine card bytes, then two ints; the table is
                // reset and the board refreshed before the round begins.
                case 20: {
                    byte seconds = msg.getStream().readByte();
                    Vector initialCards = new Vector();
                    for (int k = 0; k < 9; k++) {
                        byte card = msg.getStream().readByte();
                        initialCards.addElement(new Card(card));
                    }
                    int firstId = msg.getStream().readInt();
                    int deck = msg.getStream().readInt();
                    Game.gameTable.reset();
                    Game.closeMenu();
                    BaseScreen.refreshBoard();
                    PhomBoard.instance.startRound(seconds, initialCards, firstId, deck);
                    break;
                }
                case 21: {
                    int playerId = msg.getStream().readInt();
                    int next = msg.getStream().readInt();
                    byte card = msg.getStream().readByte();
                    byte unused = msg.getStream().readByte();
                    Game.closeMenu();
                    PhomBoard.instance.applyMove(playerId, next, card, unused);
                    break;
                }
                case 49: {
                    int playerId = msg.getStream().readInt();
                    int deckLeft = msg.getStream().readInt();
                    PhomBoard.instance.applyDeckDraw(playerId, deckLeft);
                    break;
                }
                case 51: {
                    int[] scores = new int[4];
                    for (int i = 0; i < 4; i++) {
                        scores[i] = msg.getStream().readInt();
                    }
                    int[] points = new int[4];
                    for (int i = 0; i < 4; i++) {
                        points[i] = msg.getStream().readInt();
                    }
                    // Four seats of up to eleven cards each, every slot starting at -1 so a slot
                    // no byte filled stays -1.
                    int[][] cards = new int[4][11];
                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 11; j++) {
                            cards[i][j] = -1;
                        }
                    }
                    int column = 0;
                    int seat = 0;
                    // -1 separates the card rows
                    while (msg.getStream().available() > 0) {
                        byte card;
                        // Reads until the stream is empty: seat stops at 3 and column at 10, so
                        // extra rows or cards overwrite the last slot. Example: bytes 5, 7, -1, 9
                        // give cards[0][0]=5, cards[0][1]=7 and cards[1][0]=9.
                        if ((card = msg.getStream().readByte()) == -1) {
                            if (seat < 3) {
                                seat++;
                            }
                            column = 0;
                        } else {
                            cards[seat][column] = card;
                            if (column < 10) {
                                column++;
                            }
                        }
                    }
                    Game.closeMenu();
                    PhomBoard.instance.applyEnd(points, cards);
                    break;
                }

                // Running-game snapshot: a timer byte and three ints, then laid cards per seat and
                // finally thrown cards, with -1 filling every unused slot.
                case 62: {
                    byte seconds = msg.getStream().readByte();
                    int turn = msg.getStream().readInt();
                    int deck = msg.getStream().readInt();
                    int last = msg.getStream().readInt();
                    int[][] thrownCards = new int[4][4];
                    int[][] laidCards = new int[4][3];
                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 4; j++) {
							thrownCards[i][j] = -1;
							if(j < 3) {
								laidCards[i][j] = -1;
							}
                        }
                    }
                    int column = 0;
                    int seat = 0;
                    // For each of four seats up to three bytes are read; a -2 or -1 ends that seat
                    // early and is consumed, while a full row of three reads no terminator.
                    for (int j = 0; j < 4; j++) {
						for (int i = 0; i < 3; i++) {
							byte card;
							if ((card = msg.getStream().readByte()) == -2 || card == -1) {
								break;
							} else {
								laidCards[j][i] = card;
							}
						}
					}
                    // Remaining bytes are thrown cards; -1 moves to the next seat only while seat
                    // is below 3, after which a -1 is stored like a card, and column stops at 3.
                    while (msg.getStream().available() > 0) {
						byte card;
						card =  msg.getStream().readByte();
						if(seat < 3 && card == -1) {
							seat++;
							column = 0;
						} else {
							thrownCards[seat][column] = card;
							if (column < 3) {
								column++;
							}
						}
                    }
                    PhomBoard.instance.applyRunningGame(seconds,turn, deck, thrownCards, laidCards, last);
                    break;
                }

                case 63: {
                    byte card = msg.getStream().readByte();
                    Game.closeMenu();
                    PhomBoard.instance.applyOwnDraw(card);
                    break;
                }
                // The card byte is present only when taken is true; otherwise card stays 0 and the
                // next byte read is kind.
                case 64: {
                    int playerId = msg.getStream().readInt();
                    boolean taken = msg.getStream().readBoolean();
                    byte card = 0;
                    if (taken)
                        card = msg.getStream().readByte();
                    byte kind = msg.getStream().readByte();
                    Game.closeMenu();
                    PhomBoard.instance.applyTake(taken, card, playerId, kind);
                    break;
                }
                case 65: {
					boolean canAdd;
					boolean forced;
					int playerId = msg.getStream().readInt();
                    forced = msg.getStream().readBoolean();
                    canAdd = msg.getStream().readBoolean();
					int[] cards = new int[4];
					for(int i = 0; i < 4; i++) {
						cards[i] = msg.getStream().readInt();
					}
					int[] sets = new int[12];
					for(int i = 0; i < 12; i++) {
						sets[i] = -1;
					}
                    int count = 0;
                    // Every trailing byte becomes one set entry; more than twelve throws an index
                    // exception caught below, so applyMeld is not called.
                    while (msg.getStream().available() > 0) {
                        sets[count] = msg.getStream().readByte();
                        count++;
                    }
                    Game.closeMenu();
                    PhomBoard.instance.applyMeld(forced, sets,canAdd,playerId);
                    break;
                }
                // The seat byte is sent only when first is true; otherwise -1 is passed.
                case 67: {
                    byte seat = -1;
                    boolean first = msg.getStream().readBoolean();
                    if (first)
                        seat = msg.getStream().readByte();
                    Game.closeMenu();
                    PhomBoard.instance.applyLayDownStart(first, seat);
                    break;
                }
                case 68: {
                    byte seat = msg.getStream().readByte();
                    Game.closeMenu();
                    PhomBoard.instance.applyTurnPass(seat);
                    break;
                }
                case 69: {
					int playerId = msg.getStream().readInt();
					int[] cards = new int[4];
					for(int i = 0; i < 4; i++) {
						cards[i] = msg.getStream().readInt();
					}
                    PhomBoard.instance.applyPlayerLeft(playerId);
                    break;
                }
                case 70:
					msg.getStream().readInt();
                    PhomBoard.instance.applyReset();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("bu");
    }

    /**
     * Drops the shared instance; reads of instance afterwards get null until it is set again.
     */
    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
