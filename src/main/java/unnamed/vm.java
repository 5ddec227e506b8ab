package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class vm implements PacketListener
{
    public static vm instance;
    private static ServerMessages logic;

    static {
        CalraRel.classLoaded("vm");
    }
    
    public static void init() {
        vm.instance = new vm();
        vm.logic = new ServerMessages();
    }
    
    @Override
    public final void handlePacket(final Packet packet) {
        try {
            final byte byte1 = packet.reader().readByte();
            final byte byte2 = packet.reader().readByte();
            if (!GameScreen.isCurrentBoard(byte1, byte2)) {
                GameUtil.log("Fail roomID or boardID on Tien Len");
                return;
            }
            switch (packet.command) {
                case 53: {
                    final HandState handState = new HandState();
                    handState.playerId = packet.reader().readInt();
                    handState.cards = new byte[13];
                    try {
                        for (int i = 0; i < 13; ++i) {
                            handState.cards[i] = packet.reader().readByte();
                        }
                    }
                    catch (Exception ex) {
                        handState.cards = null;
                    }
                    ServerMessages.handleTransfer(handState);
                    return;
                }
                case 51: {
                    final int int1 = packet.reader().readInt();
                    final byte byte3 = packet.reader().readByte();
                    final int n = packet.reader().readInt();
                    final int int2 = packet.reader().readInt();
                    BoardModel.instance.onResult(int1, byte3, n, int2);
                    return;
                }
                case 50: {
                    // an empty body means no data
                    if (packet.reader().available() > 0) {
                        final int int3 = packet.reader().readInt();
                        final byte[] value = new byte[packet.reader().readByte()];
                        for (int j = 0; j < value.length; ++j) {
                            value[j] = packet.reader().readByte();
                        }
                        ServerMessages.handleData(int3, value);
                        return;
                    }
                    ServerMessages.handleData(-1, null);
                    return;
                }
                case 21: {
                    final int int4 = packet.reader().readInt();
                    final byte[] value2 = new byte[packet.reader().readByte()];
                    for (int k = 0; k < value2.length; ++k) {
                        value2[k] = packet.reader().readByte();
                    }
                    final int int5 = packet.reader().readInt();
                    GameState.instance.refresh();
                    BoardModel.instance.cardsPlayed = true;
                    BoardModel.instance.onPlay(int4, value2, int5);
                    return;
                }
                case 20: {
                    final byte byte4 = packet.reader().readByte();
                    final Vector<Card2> vector = new Vector<Card2>();
                    for (int l = 0; l < 13; ++l) {
                        vector.addElement(new Card2(packet.reader().readByte()));
                    }
                    final int int6 = packet.reader().readInt();
                    GameState.overlay.hide();
                    GameState.closeDialog();
                    if (GameScreen.isCurrentBoard(byte1, byte2)) {
                        GameScreen.prepareNewGame();
                        BoardModel.instance.onDeal(int6, byte4, vector);
                        // the dealt hand passes the rule check: report it to the server
                        if (CardChecker.isInstantWin(vector, BoardModel.instance.rules)) {
                            final Packet reply = new Packet((byte)53);
                            try {
                                reply.writer().writeByte(byte1);
                                reply.writer().writeByte(byte2);
                            }
                            catch (Exception ex) {}
                            CommandSender.instance.connection.send(reply);
                        }
                        return;
                    }
                    return;
                }
                case 49: {
                    final int int7 = packet.reader().readInt();
                    final int int8 = packet.reader().readInt();
                    final boolean boolean1 = packet.reader().readBoolean();
                    GameState.instance.refresh();
                    BoardModel.instance.onTurn(int7, int8, boolean1);
                    return;
                }
                case 54: {
                    BoardModel.instance.showMessage(packet.reader().readUTF());
                    return;
                }
            }
            return;
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
            return;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vm");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
        logic = null;
    }
}
