/*
 * Decodes incoming game packets for the current table and dispatches each command to the board
 * model, the vg helper or popup handling. Every packet body begins with a room id byte and a table
 * id byte. The rest of the body is read field by field in a fixed order for each command, so that
 * order must match the sender exactly. init must run before instance is used, and
 * staticSuperCleaningRoutine clears both static fields.
 */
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
            // Packets for any other room or table are logged and dropped before the command is
            // looked at.
            final byte roomId = packet.stream().readByte();
            final byte tableId = packet.stream().readByte();
            if (!GameScreen.isCurrentTable(roomId, tableId)) {
                GameUtil.log("Fail roomID or boardID on Tien Len");
                return;
            }
            switch (packet.command) {
                case 53: {
                    final HandState handState = new HandState();
                    handState.playerId = packet.stream().readInt();
                    handState.cards = new byte[13];
                    // If a card read throws, cards is reset to null so vg never receives a partly
                    // filled hand.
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
                    final int playerId = packet.stream().readInt();
                    final byte place = packet.stream().readByte();
                    final int change = packet.stream().readInt();
                    final int money = packet.stream().readInt();
                    BoardModel.instance.onResult(playerId, place, change, money);
                    return;
                }
                case 50: {
                    // an empty body means no data
                    if (packet.stream().available() > 0) {
                        final int playerId = packet.stream().readInt();
                        // The card count is one signed byte read before the cards themselves, so
                        // the array is sized to exactly the cards that follow.
                        final byte[] cards = new byte[packet.stream().readByte()];
                        for (int j = 0; j < cards.length; ++j) {
                            cards[j] = packet.stream().readByte();
                        }
                        vg.handleData(playerId, cards);
                        return;
                    }
                    vg.handleData(-1, null);
                    return;
                }
                case 21: {
                    final int playerId = packet.stream().readInt();
                    final byte[] cards = new byte[packet.stream().readByte()];
                    for (int k = 0; k < cards.length; ++k) {
                        cards[k] = packet.stream().readByte();
                    }
                    final int nextPlayer = packet.stream().readInt();
                    // Any open popup is closed and cardsPlayed is set before onPlay applies the
                    // move and hands the turn to nextPlayer.
                    va.instance.closePopup();
                    BoardModel.instance.cardsPlayed = true;
                    BoardModel.instance.onPlay(playerId, cards, nextPlayer);
                    return;
                }
                case 20: {
                    // Deal layout: a timer byte, exactly thirteen card bytes, then the id of the
                    // player who starts.
                    final byte seconds = packet.stream().readByte();
                    final Vector hand = new Vector();
                    for (int l = 0; l < 13; ++l) {
                        hand.addElement(new Card2(packet.stream().readByte()));
                    }
                    final int firstPlayer = packet.stream().readInt();
                    va.instance.closePopup();
                    va.closeDialog();
                    if (GameScreen.isCurrentTable(roomId, tableId)) {
                        // The screen is reset for a new game before the deal is applied to the
                        // board model.
                        GameScreen.prepareNewGame();
                        BoardModel.instance.onDeal(firstPlayer, seconds, hand);
                        // the dealt hand passes the rule check: report it to the server
                        if (CardChecker.isInstantWin(hand, BoardModel.instance.instantWins)) {
                            // The reply reuses command 53 and carries only the room and table ids;
                            // a failed write is ignored and the packet is still sent.
                            final Packet reply = new Packet((byte)53);
                            try {
                                reply.writer().writeByte(roomId);
                                reply.writer().writeByte(tableId);
                            }
                            catch (Exception ex) {}
                            CommandSender.instance.connection.send(reply);
                        }
                        return;
                    }
                    return;
                }
                case 49: {
                    // Turn change: who passed, who plays next, and whether a new round starts.
                    final int passer = packet.stream().readInt();
                    final int nextPlayer = packet.stream().readInt();
                    final boolean newRound = packet.stream().readBoolean();
                    va.instance.closePopup();
                    BoardModel.instance.onTurn(passer, nextPlayer, newRound);
                    return;
                }
                case 54: {
                    BoardModel.instance.showMessage(packet.stream().readUTF());
                    return;
                }
            }
            // Unknown commands are ignored.
            return;
        }
        catch (Exception e) {
            // Any read or handler failure is printed and the rest of the packet is dropped, while
            // state already changed by earlier calls stays.
            e.printStackTrace();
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
