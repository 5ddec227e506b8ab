package unnamed;

import java.io.IOException;

import calrarel.CalraRel;

public final class GameMessageHandler4 implements PacketListener {

    public static GameMessageHandler4 instance;

    static {
        CalraRel.classLoaded("wj");
    }

    public final void handlePacket(Packet packet) {
        try {
            if (!GameScreen.isCurrentTable(packet.stream().readByte(), packet.stream().readByte())) {
                GameUtil.log("Fail roomId or boardID on Binh");
                return;
            }

            byte numOfPlayers;
            switch (packet.command) {

                case 59: // 3B: başlangıçta kartların verilmesi
                    CalraRel.out.println("chiaBai");
                    int calledId = packet.stream().readInt();
                    int[] ids59 = new int[5];
                    {
                        for (int i = 0; i < 5; i++) {
                            ids59[i] = packet.stream().readInt();
                        }
                    }

                    byte[] teams59 = new byte[5];
                    for (int i = 0; i < 5; i++) {
                        teams59[i] = packet.stream().readByte();
                    }

                    byte firstCard = packet.stream().readByte();

                    byte handCount59 = requireCount(packet.stream().readByte());
                    int[] hand59 = new int[handCount59];
                    {
                        for (int i = 0; i < handCount59; i++) {
                            hand59[i] = packet.stream().readInt();
                        }
                    }

                    // UI güncellemesi
                    GameTableScreen2.instance.onDealCards(calledId, ids59, teams59, firstCard, hand59);
                    break;


                case 62: // 3E: oyun devam ederken durumu geri yükleme
                    CalraRel.out.println("playing");
                    int tableState = packet.stream().readInt();
                    byte currentTurn = packet.stream().readByte();
                    packet.stream().readByte();
                    byte cardCountPerPlayer = packet.stream().readByte();
                    if (cardCountPerPlayer > 5) {
                        throw new IOException("Invalid card count: " + cardCountPerPlayer);
                    }

                    // Hand kartları
                    byte handSize62 = requireCount(packet.stream().readByte());
                    int[] myHand = new int[handSize62];
                    {
                        for (int i = 0; i < handSize62; i++) {
                            myHand[i] = packet.stream().readInt();
                        }
                    }

                    // Oyunculara kart durumu
                    int[] listMon = new int[5];
                    int[] listOfTurnedPlayers = new int[5];
                    byte[][] playerHands = new byte[5][5];
                    {
                        for (int i = 0; i < 5; i++) {
                            // varsayılan -1
                            for (int j = 0; j < 5; j++) {
                                playerHands[i][j] = -1;
                            }

                            // -2 listenin sonunu belirtir
                            for (int j = 0; j < cardCountPerPlayer; j++) {
                                byte card = packet.stream().readByte();
                                if (card == -2) {
                                    break;
                                }
                                playerHands[i][j] = card;
                            }

                            // ilk iki kartın yerini değiştir
                            byte temp = playerHands[i][0];
                            playerHands[i][0] = playerHands[i][1];
                            playerHands[i][1] = temp;
                        }
                    }


                    for (int i = 0; i < 5; i++) {
                        int playerID = packet.stream().readInt();
                        CalraRel.out.println(i + " mon: " + playerID);
                        if (playerID != -1) {
                            listMon[i] = playerID;
                            listOfTurnedPlayers[i] = packet.stream().readInt();
                        }
                    }

                    // UI güncellemesi
                    GameTableScreen2.instance.onRestore(tableState, currentTurn, cardCountPerPlayer, playerHands, myHand, listMon, listOfTurnedPlayers);
                    break;

                case 20: // 14: oyun başlangıcı
                    CalraRel.out.println("start");
                    byte seat = packet.stream().readByte();
                    byte[] seatFlags = new byte[5];
                    for (int i = 0; i < 5; i++) {
                        seatFlags[i] = packet.stream().readByte();
                    }
                    byte mode = packet.stream().readByte();
                    int bet = packet.stream().readInt();
                    int[] playerIds = new int[5];
                    for (int i = 0; i < 5; i++) {
                        playerIds[i] = packet.stream().readInt();
                    }

                    int timeLimit = packet.stream().readInt();
                    int gameCount = packet.stream().readInt();

                    GameTableScreen2.instance.onStart(seat, seatFlags, mode, bet, playerIds, timeLimit, gameCount);
                    break;


                case 21:
                    // 15: hamle
                    CalraRel.out.println("move");
                    int playerID = packet.stream().readInt();
                    int targetId = packet.stream().readInt();
                    int groupIndex = packet.stream().readInt();
                    int nextPlayerId = packet.stream().readInt();
                    byte numOfBinhCards = requireCount(packet.stream().readByte());
                    int[] binhCards = new int[numOfBinhCards];

                    for (int i = 0; i < numOfBinhCards; i++) {
                        binhCards[i] = packet.stream().readInt();
                    }

                    GameTableScreen2.instance.onPlayerMove(playerID, targetId, groupIndex, nextPlayerId, binhCards);
                    break;

                case 49:
                    CalraRel.out.println("skip");
                    // bỏ lượt trong game Binh
                    int playerId2 = packet.stream().readInt();
                    GameTableScreen2.instance.markActed(playerId2);
                    break;

                case 51:
                    CalraRel.out.println("finish");
                    // playersScore
                    int[] scores = new int[5];
                    {
                        for (int i = 0; i < 5; i++) {
                            scores[i] = packet.stream().readInt();
                        }
                    }

                    // timeStop
                    int timeStop = packet.stream().readInt();

                    // playersForce
                    numOfPlayers = requireCount(packet.stream().readByte());
                    int[] force = new int[numOfPlayers];
                    {
                        for (int i = 0; i < numOfPlayers; i++) {
                            force[i] = packet.stream().readInt();
                        }
                    }

                    // isChien / chienMsg
                    byte[] isChien = new byte[5];
                    String[] chienMsg = new String[5];
                    {
                        for (int i = 0; i < 5; i++) {
                            isChien[i] = packet.stream().readByte();
                            chienMsg[i] = packet.stream().readUTF();
                        }
                    }

                    // UI çağrısı
                    GameTableScreen2.instance.onFinish(scores, timeStop, force, isChien, chienMsg);
                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte requireCount(byte count) throws IOException {
        if (count < 0) {
            throw new IOException("Invalid count: " + count);
        }
        return count;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wj");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
