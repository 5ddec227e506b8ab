package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class PhomPacketHandler2 implements PacketListener {

    public static PhomPacketHandler2 instance;

    static {
        CalraRel.classLoaded("mo");
    }

    public final void handlePacket(Packet packet) {
        try {
            if (!GameScreen.isCurrentTable(packet.stream().readByte(), packet.stream().readByte())) {
                GameUtil.log("Fail roomID or boardID on Phom");
                return;
            }
            switch (packet.command) {

                case 20:
                    byte playerSeat = packet.stream().readByte();
                    Vector<Card2> hand = new Vector<Card2>();
                    for (int i = 0; i < 9; i++) {
                        byte cardId = packet.stream().readByte();
                        hand.addElement(new Card2(cardId));
                    }
                    int moneyType = packet.stream().readInt();
                    int roundNumber = packet.stream().readInt();

                    va.instance.closePopup();
                    va.closeDialog();
                    GameScreen.prepareNewGame();
                    PhomTableScreen.instance.startRound(playerSeat, hand, moneyType, roundNumber);

                    break;

                case 21:
                    int betAmount = packet.stream().readInt();
                    int turnIndex = packet.stream().readInt();
                    byte cardHandIndex = packet.stream().readByte();
                    byte cardDeckIndex = packet.stream().readByte();

                    va.closeDialog();
                    PhomTableScreen.instance.playCard(betAmount, turnIndex, cardHandIndex, cardDeckIndex);
                    break;

                case 70:
                    int accountId = packet.stream().readInt();

                    PhomTableScreen.instance.resetGame();
                    break;

                case 49:
                    int sessionId = packet.stream().readInt();
                    int updatedMoney = packet.stream().readInt();
                    PhomTableScreen.instance.updateMoney(sessionId, updatedMoney);
                    break;
                case 51:
                    int[] gameSessionIds = new int[4];
                    int[] roundNumbers = new int[4];
                    int[][] cardHands = new int[4][11];

                    for (int i = 0; i < 4; i++) {
                        gameSessionIds[i] = packet.stream().readInt();
                    }
                    for (int i = 0; i < 4; i++) {
                        roundNumbers[i] = packet.stream().readInt();
                    }
                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 11; j++) {
                            cardHands[i][j] = -1;
                        }
                    }

                    int playerIndex = 0;
                    int cardIndex = 0;
                    while (packet.stream().available() > 0) {
                        byte cardValue = packet.stream().readByte();
                        if (cardValue == -1) {
                            if (playerIndex < 3) {
                                playerIndex++;
                            }
                            cardIndex = 0;
                            continue;
                        }

                        cardHands[playerIndex][cardIndex] = cardValue;
                        if (cardIndex < 10) {
                            cardIndex++;
                        }
                    }

                    va.closeDialog();
                    PhomTableScreen.instance.updateBoard(roundNumbers, cardHands);
                    break;
                case 62:
                    byte boardRoundId = packet.stream().readByte();
                    int turnDuration = packet.stream().readInt();
                    int remainingCards = packet.stream().readInt();
                    int stackBottomCard = packet.stream().readInt();

                    int[][] boardCardHands = new int[4][4];
                    int[][] meldPiles = new int[4][3];

                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 4; j++) {
                            boardCardHands[i][j] = -1;
                            if (j < 3) {
                                meldPiles[i][j] = -1;
                            }
                        }
                    }

                    int seatIndex = 0;
                    int cardSlotIndex = 0;

                    // up to 3 cards per seat, a -2 or -1 ends the seat's list early
                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 3; j++) {
                            byte pileCard = packet.stream().readByte();
                            if (pileCard == -2 || pileCard == -1) {
                                break;
                            }
                            meldPiles[i][j] = pileCard;
                        }
                    }

                    while (packet.stream().available() > 0) {
                        byte handCard = packet.stream().readByte();
                        if (seatIndex < 3 && handCard == -1) {
                            seatIndex++;
                            cardSlotIndex = 0;
                            continue;
                        }

                        boardCardHands[seatIndex][cardSlotIndex] = handCard;
                        if (cardSlotIndex < 3) {
                            cardSlotIndex++;
                        }
                    }

                    PhomTableScreen.instance.updateTable(boardRoundId, turnDuration, remainingCards, boardCardHands, meldPiles, stackBottomCard);
                    break;
                case 63:
                    byte selectedCard = packet.stream().readByte();
                    va.closeDialog();
                    PhomTableScreen.instance.selectCard(selectedCard);
                    break;
                case 64:
                    int roundId = packet.stream().readInt();
                    boolean hasCardInfo = packet.stream().readBoolean();
                    byte cardValueInfo = 0;
                    if (hasCardInfo) {
                        cardValueInfo = packet.stream().readByte();
                    }
                    byte comboType = packet.stream().readByte();
                    va.closeDialog();
                    PhomTableScreen.instance.showAction(hasCardInfo, cardValueInfo, roundId, comboType);
                    break;
                case 65:
                    int actionId = packet.stream().readInt();
                    boolean isForced = packet.stream().readBoolean();
                    boolean canAct = packet.stream().readBoolean();

                    int[] bonusRoundId = new int[4];
                    for (int i = 0; i < 4; i++) {
                        bonusRoundId[i] = packet.stream().readInt();
                    }

                    int[] resultArray = new int[12];
                    for (int i = 0; i < 12; i++) {
                        resultArray[i] = -1;
                    }

                    int resultIndex = 0;
                    while (packet.stream().available() > 0) {
                        resultArray[resultIndex] = packet.stream().readByte();
                        resultIndex++;
                    }

                    va.closeDialog();
                    PhomTableScreen.instance.updateDeck(isForced, resultArray, canAct, actionId);
                    break;
                case 67:
                    boolean isFirst = packet.stream().readBoolean();
                    byte seat = (byte) -1;
                    if (isFirst) {
                        seat = packet.stream().readByte();
                    }
                    va.closeDialog();
                    PhomTableScreen.instance.setRound(isFirst, seat);
                    break;
                case 68:
                    byte turnSeat = packet.stream().readByte();
                    va.closeDialog();
                    PhomTableScreen.instance.endTurn(turnSeat);
                    break;
                case 69:
                    int kickedAccountId = packet.stream().readInt();
                    int[] kickedMoneyTypes = new int[4];
                    for (int i = 0; i < 4; i++) {
                        kickedMoneyTypes[i] = packet.stream().readInt();
                    }
                    PhomTableScreen.instance.kick(kickedAccountId);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            Exception e = ex;
            ex.printStackTrace();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("mo");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
