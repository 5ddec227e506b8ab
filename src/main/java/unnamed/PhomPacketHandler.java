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
            if(!BaseScreen.isCurrentBoard(msg.getStream().readByte(), msg.getStream().readByte())) {
                Log.write("Fail roomID or boardID on Phom");
                return;
            }
            switch (msg.command) {
                case 20: {
                    byte turnIdx = msg.getStream().readByte();
                    Vector initialCards = new Vector();
                    for (int k = 0; k < 9; k++) {
                        byte cid = msg.getStream().readByte();
                        initialCards.addElement(new Card(cid));
                    }
                    int m = msg.getStream().readInt();
                    int h = msg.getStream().readInt();
                    Game.gameTable.reset();
                    Game.closeMenu();
                    BaseScreen.refreshBoard();
                    PhomBoard.instance.startRound(turnIdx, initialCards, m, h);
                    break;
                }
                case 21: {
                    int cardId = msg.getStream().readInt();
                    int currentMoneyRed = msg.getStream().readInt();
                    byte cardPos = msg.getStream().readByte();
                    byte setting = msg.getStream().readByte();
                    Game.closeMenu();
                    PhomBoard.instance.applyMove(cardId, currentMoneyRed, cardPos, setting);
                    break;
                }
                case 49: {
                    int reason = msg.getStream().readInt();
                    int playerId = msg.getStream().readInt();
                    PhomBoard.instance.applyScore(reason, playerId);
                    break;
                }
                case 51: {
                    int[] scores = new int[4];
                    for (int i2 = 0; i2 < 4; i2++) {
                        scores[i2] = msg.getStream().readInt();
                    }
                    int[] balances = new int[4];
                    for (int i2 = 0; i2 < 4; i2++) {
                        balances[i2] = msg.getStream().readInt();
                    }
                    int[][] cards = new int[4][11];
                    for (int yy = 0; yy < 4; yy++) {
                        for (int xx = 0; xx < 11; xx++) {
                            cards[yy][xx] = -1;
                        }
                    }
                    int x = 0;
                    int y = 0;
                    // -1 separates the card rows
                    while (msg.getStream().available() > 0) {
                        byte cid;
                        if ((cid = msg.getStream().readByte()) == -1) {
                            if (y < 3) {
                                y++;
                            }
                            x = 0;
                        } else {
                            cards[y][x] = cid;
                            if (x < 10) {
                                x++;
                            }
                        }
                    }
                    Game.closeMenu();
                    PhomBoard.instance.applyBoard(balances, cards);
                    break;
                }

                case 62: {
                    byte kowin = msg.getStream().readByte();
                    int x6 = msg.getStream().readInt();
                    int win_id = msg.getStream().readInt();
                    int lose_iod = msg.getStream().readInt();
                    int[][] cards = new int[4][4];
                    int[][] cards1 = new int[4][3];
                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 4; j++) {
							cards[i][j] = -1;
							if(j < 3) {
								cards1[i][j] = -1;
							}
                        }
                    }
                    int x = 0;
                    int y = 0;
                    for (int j = 0; j < 4; j++) {
						for (int i = 0; i < 3; i++) {
							byte cid;
							if ((cid = msg.getStream().readByte()) == -2 || cid == -1) {
								break;
							} else {
								cards1[j][i] = cid;
							}
						}
					}
                    while (msg.getStream().available() > 0) {
						byte cid;
						cid =  msg.getStream().readByte();
						if(y < 3 && cid == -1) {
							y++;
							x = 0;
						} else {
							cards[y][x] = cid;
							if (x < 3) {
								x++;
							}
						}
                    }
                    PhomBoard.instance.applyResult(kowin,x6, win_id, cards, cards1, lose_iod);
                    break;
                }

                case 63: {
                    byte hostitem = msg.getStream().readByte();
                    Game.closeMenu();
                    PhomBoard.instance.applyDiscard(hostitem);
                    break;
                }
                case 64: {
                    int phom_id = msg.getStream().readInt();
                    boolean turn = msg.getStream().readBoolean();
                    byte cdau = 0;
                    if (turn)
                        cdau = msg.getStream().readByte();
                    byte p = msg.getStream().readByte();
                    Game.closeMenu();
                    PhomBoard.instance.applyTurn(turn, cdau, phom_id, p);
                    break;
                }
                case 65: {
					boolean enemy_status;
					boolean turn_status;
					int phom_id = msg.getStream().readInt();
                    turn_status = msg.getStream().readBoolean();
                    enemy_status = msg.getStream().readBoolean();
					int[] cards = new int[4];
					for(int i = 0; i < 4; i++) {
						cards[i] = msg.getStream().readInt();
					}
					int[] cards1 = new int[12];
					for(int i = 0; i < 12; i++) {
						cards1[i] = -1;
					}
                    int count = 0;
                    while (msg.getStream().available() > 0) {
                        cards1[count] = msg.getStream().readByte();
                        count++;
                    }
                    Game.closeMenu();
                    PhomBoard.instance.applyMeld(turn_status, cards1,enemy_status,phom_id);
                    break;
                }
                case 67: {
                    byte card = -1;
                    boolean draw = msg.getStream().readBoolean();
                    if (draw)
                        card = msg.getStream().readByte();
                    Game.closeMenu();
                    PhomBoard.instance.applyDraw(draw, card);
                    break;
                }
                case 68: {
                    byte setting = msg.getStream().readByte();
                    Game.closeMenu();
                    PhomBoard.instance.applyStop(setting);
                    break;
                }
                case 69: {
					int phom_id = msg.getStream().readInt();
					int[] cards = new int[4];
					for(int i = 0; i < 4; i++) {
						cards[i] = msg.getStream().readInt();
					}
                    PhomBoard.instance.applyCount(phom_id);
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

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
