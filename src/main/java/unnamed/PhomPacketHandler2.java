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
            if (!GameProtocol.isValidBoard(packet.getInput().readByte(), packet.getInput().readByte())) {
                GameUtil.log("Fail roomID or boardID on Phom");
                return;
            }
            switch (packet.id) {

                case 20:
                    byte playerSeat = packet.getInput().readByte();
                    Vector<Card2> hand = new Vector<Card2>();
                    for (int i = 0; i < 9; i++) {
                        byte cardId = packet.getInput().readByte();
                        hand.addElement(new Card2(cardId));
                    }
                    int moneyType = packet.getInput().readInt();
                    int roundNumber = packet.getInput().readInt();

                    GameCanvas3.gameBoardView.clear();
                    GameCanvas3.closeDialog();
                    GameProtocol.reset();
                    PhomGame.instance.startRound(playerSeat, hand, moneyType, roundNumber);

                    break;

                case 21:
                    int betAmount = packet.getInput().readInt();
                    int turnIndex = packet.getInput().readInt();
                    byte cardHandIndex = packet.getInput().readByte();
                    byte cardDeckIndex = packet.getInput().readByte();

                    GameCanvas3.closeDialog();
                    PhomGame.instance.playCard(betAmount, turnIndex, cardHandIndex, cardDeckIndex);
                    break;

                case 70:
                    int accountId = packet.getInput().readInt();

                    PhomGame.instance.resetGame();
                    break;

                case 49:
                    int sessionId = packet.getInput().readInt();
                    int updatedMoney = packet.getInput().readInt();
                    PhomGame.instance.updateMoney(sessionId, updatedMoney);
                    break;
                case 51:
                    int[] gameSessionIds = new int[4];
                    int[] roundNumbers = new int[4];
                    int[][] cardHands = new int[4][11];

                    for (int i = 0; i < 4; i++) {
                        gameSessionIds[i] = packet.getInput().readInt();
                    }
                    for (int i = 0; i < 4; i++) {
                        roundNumbers[i] = packet.getInput().readInt();
                    }
                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 11; j++) {
                            cardHands[i][j] = -1;
                        }
                    }

                    int playerIndex = 0;
                    int cardIndex = 0;
                    while (packet.getInput().available() > 0) {
                        byte cardValue = packet.getInput().readByte();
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

                    GameCanvas3.closeDialog();
                    PhomGame.instance.updateBoard(roundNumbers, cardHands);
                    break;
                case 62:
                    byte boardRoundId = packet.getInput().readByte();
                    int turnDuration = packet.getInput().readInt();
                    int remainingCards = packet.getInput().readInt();
                    int stackBottomCard = packet.getInput().readInt();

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
                            byte pileCard = packet.getInput().readByte();
                            if (pileCard == -2 || pileCard == -1) {
                                break;
                            }
                            meldPiles[i][j] = pileCard;
                        }
                    }

                    while (packet.getInput().available() > 0) {
                        byte handCard = packet.getInput().readByte();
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

                    PhomGame.instance.updateTable(boardRoundId, turnDuration, remainingCards, boardCardHands, meldPiles, stackBottomCard);
                    break;
                case 63:
                    byte selectedCard = packet.getInput().readByte();
                    GameCanvas3.closeDialog();
                    PhomGame.instance.selectCard(selectedCard);
                    break;
                case 64:
                    int roundId = packet.getInput().readInt();
                    boolean hasCardInfo = packet.getInput().readBoolean();
                    byte cardValueInfo = 0;
                    if (hasCardInfo) {
                        cardValueInfo = packet.getInput().readByte();
                    }
                    byte comboType = packet.getInput().readByte();
                    GameCanvas3.closeDialog();
                    PhomGame.instance.showAction(hasCardInfo, cardValueInfo, roundId, comboType);
                    break;
                case 65:
                    int actionId = packet.getInput().readInt();
                    boolean isForced = packet.getInput().readBoolean();
                    boolean canAct = packet.getInput().readBoolean();

                    int[] bonusRoundId = new int[4];
                    for (int i = 0; i < 4; i++) {
                        bonusRoundId[i] = packet.getInput().readInt();
                    }

                    int[] resultArray = new int[12];
                    for (int i = 0; i < 12; i++) {
                        resultArray[i] = -1;
                    }

                    int resultIndex = 0;
                    while (packet.getInput().available() > 0) {
                        resultArray[resultIndex] = packet.getInput().readByte();
                        resultIndex++;
                    }

                    GameCanvas3.closeDialog();
                    PhomGame.instance.updateDeck(isForced, resultArray, canAct, actionId);
                    break;
                case 67:
                    boolean isFirst = packet.getInput().readBoolean();
                    byte seat = (byte) -1;
                    if (isFirst) {
                        seat = packet.getInput().readByte();
                    }
                    GameCanvas3.closeDialog();
                    PhomGame.instance.setRound(isFirst, seat);
                    break;
                case 68:
                    byte turnSeat = packet.getInput().readByte();
                    GameCanvas3.closeDialog();
                    PhomGame.instance.endTurn(turnSeat);
                    break;
                case 69:
                    int kickedAccountId = packet.getInput().readInt();
                    int[] kickedMoneyTypes = new int[4];
                    for (int i = 0; i < 4; i++) {
                        kickedMoneyTypes[i] = packet.getInput().readInt();
                    }
                    PhomGame.instance.kick(kickedAccountId);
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
