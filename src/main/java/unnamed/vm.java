package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class vm implements PacketListener
{
    public static vm instance;
    private static vg logic;

    static {
        CalraRel.classLoaded("vm");
    }
    
    public static void init() {
        vm.instance = new vm();
        vm.logic = new vg();
    }
    
    @Override
    public final void handlePacket(final Packet packet) {
        try {
            final byte byte1 = packet.stream().readByte();
            final byte byte2 = packet.stream().readByte();
            if (!GameScreen.isCurrentTable(byte1, byte2)) {
                GameUtil.log("Fail roomID or boardID on Tien Len");
                return;
            }
            switch (packet.command) {
                case 53: {
                    final HandState handState = new HandState();
                    handState.playerId = packet.stream().readInt();
                    handState.cards = new byte[13];
                    try {
                        for (int i = 0; i < 13; ++i) {
                            handState.cards[i] = packet.stream().readByte();
                        }
                    }
                    catch (Exception ex) {
                        handState.cards = null;
                    }
                    vg.handleTransfer(handState);
                    return;
                }
                case 51: {
                    final int int1 = packet.stream().readInt();
                    final byte byte3 = packet.stream().readByte();
                    final int n = packet.stream().readInt();
                    final int int2 = packet.stream().readInt();
                    BoardModel.instance.onResult(int1, byte3, n, int2);
                    return;
                }
                case 50: {
                    // an empty body means no data
                    if (packet.stream().available() > 0) {
                        final int int3 = packet.stream().readInt();
                        final byte[] value = new byte[packet.stream().readByte()];
                        for (int j = 0; j < value.length; ++j) {
                            value[j] = packet.stream().readByte();
                        }
                        vg.handleData(int3, value);
                        return;
                    }
                    vg.handleData(-1, null);
                    return;
                }
                case 21: {
                    final int int4 = packet.stream().readInt();
                    final byte[] value2 = new byte[packet.stream().readByte()];
                    for (int k = 0; k < value2.length; ++k) {
                        value2[k] = packet.stream().readByte();
                    }
                    final int int5 = packet.stream().readInt();
                    va.instance.closePopup();
                    BoardModel.instance.cardsPlayed = true;
                    BoardModel.instance.onPlay(int4, value2, int5);
                    return;
                }
                case 20: {
                    final byte byte4 = packet.stream().readByte();
                    final Vector<Card2> vector = new Vector<Card2>();
                    for (int l = 0; l < 13; ++l) {
                        vector.addElement(new Card2(packet.stream().readByte()));
                    }
                    final int int6 = packet.stream().readInt();
                    va.instance.closePopup();
                    va.closeDialog();
                    if (GameScreen.isCurrentTable(byte1, byte2)) {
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
                    final int int7 = packet.stream().readInt();
                    final int int8 = packet.stream().readInt();
                    final boolean boolean1 = packet.stream().readBoolean();
                    va.instance.closePopup();
                    BoardModel.instance.onTurn(int7, int8, boolean1);
                    return;
                }
                case 54: {
                    BoardModel.instance.showMessage(packet.stream().readUTF());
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
