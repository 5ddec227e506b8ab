/*
 * Decodes board-match table packets and routes each command to the match screen, dialogs or result
 * handling. init must run before any packet arrives, since it creates the shared instance and the
 * RoomUpdater2 controller that the case 24 dialog actions receive. handlePacket first checks that
 * the packet belongs to the current room and board, then switches on the command. Most commands
 * update RoomUpdater2.boardGame and return, while commands 27 and 37 go on to read a trailing list
 * of entries that is passed to RoomUpdater2.applyResults.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class GameMessageHandler3 implements PacketListener {
    private static RoomUpdater2 controller;
    public static GameMessageHandler3 instance;

    static {
        CalraRel.classLoaded("wc");
    }

    public static void init() {
        instance = new GameMessageHandler3();
        controller = new RoomUpdater2();
    }

    public final void handlePacket(Packet p) {
        try {
            // Every command except 37 begins with two bytes that are read left to right as the
            // isCurrentTable arguments. The && short-circuits, so for 37 nothing is read and the
            // stream still starts at the entry list. A mismatch logs and drops the packet.
            if (p.command != 37 && !GameScreen.isCurrentTable(p.stream().readByte(), p.stream().readByte())) {
                GameUtil.log("Fail roomId or boardID on Co");
                return;
            }
            switch (p.command) {
                case 20:
                    {
                        // A byte of turn seconds comes before the first player's id. Any open
                        // dialog is closed before the board is prepared, started and redrawn.
                        byte seconds = p.stream().readByte();
                        int playerId = p.stream().readInt();
                        va.closeDialog();
                        MatchSetup.prepare();
                        RoomUpdater2.boardGame.startRound(playerId, seconds);
                        RoomUpdater2.boardGame.refresh();
                        return;
                    }
                case 21:
                    {
                        // Payload order is mover id, x, y, then the id of the player whose turn
                        // comes next.
                        int playerId = p.stream().readInt();
                        byte x = p.stream().readByte();
                        byte y = p.stream().readByte();
                        int nextPlayer = p.stream().readInt();
                        va.instance.vibrate();
                        RoomUpdater2.boardGame.applyOpponentMove(playerId, x, y, nextPlayer);
                        return;
                    }
                case 22:
                    {
                        // Applied with -1 as the next player, so no one holds the turn, then a
                        // message is built from the mover's name and the round ends.
                        int playerId = p.stream().readInt();
                        byte x = p.stream().readByte();
                        byte y = p.stream().readByte();
                        va.instance.vibrate();
                        RoomUpdater2.boardGame.applyOpponentMove(playerId, x, y, -1);
                        Player3 player = GameScreen.findPlayer(playerId);
                        RoomUpdater2.boardGame.showMessage(new StringBuffer(String.valueOf(player.name)).append(" \u0111\u00e3 chi\u1ebfn th\u1eafng").toString());
                        GameScreen.endRound();
                        return;
                    }
                case 23:
                    {
                        String message;
                        // One int id is compared with the local session id to choose which of two
                        // messages the local player sees; case 27 repeats this pattern.
                        if (p.stream().readInt() == GameMidlet2.session.id) {
                            message = "B\u1ea1n thua do h\u1ebft gi\u1edd m\u00e0 ko \u0111\u00e1nh";
                        } else {
                            message = "B\u1ea1n th\u1eafng do \u0111\u1ed1i ph\u01b0\u01a1ng h\u1ebft gi\u1edd m\u00e0 ko \u0111\u00e1nh.";
                        }
                        RoomUpdater2.boardGame.showMessage(message);
                        GameScreen.endRound();
                        return;
                    }
                case 24:
                    {
                        // Vibrates and shows a dialog with an OK option running ExitAction3 and a
                        // second option running CancelListener, both built on the shared
                        // controller; the null fills the dialog's middle command slot.
                        RoomUpdater2 updater = controller;
                        va.instance.vibrate();
                        va.dialogBox.setMessage("\u0110\u1ed1i th\u1ee7 xin h\u00f2a. b\u1ea1n \u0111\u1ed3ng \u00fd kh\u00f4ng?",
                                new Message3("OK", new ExitAction3(updater)), null, new Message3("Kh\u00f4ng", new CancelListener(updater)));
                        va.activeOverlay = va.dialogBox;
                        return;
                    }
                case 25:
                    RoomUpdater2.boardGame.showMessage("V\u00e1n h\u00f2a.");
                    GameScreen.endRound();
                    return;
                case 26:
                    GameScreen.showMessage("\u0110\u1ed1i th\u1ee7 kh\u00f4ng \u0111\u1ed3ng \u00fd");
                    return;
                case 27:
                    {
                        String message;
                        if (p.stream().readInt() == GameMidlet2.session.id) {
                            message = "B\u1ea1n thua";
                        } else {
                            message = "B\u1ea1n th\u1eafng";
                        }
                        RoomUpdater2.boardGame.showMessage(message);
                        GameScreen.endRound();
                        // Unlike the other round-ending cases, this one breaks instead of
                        // returning, so the entry list after the id is read as well.
                        break;
                    }
                case 37:
                    // Command 37 carries only the entry list, with no room and board prefix.
                    break;
                default:
                    return;
            }
            // the rest of the payload is a list of room entries
            Vector matches = new Vector();
            // Reads entries until nothing is left, each being one status byte and three ints in
            // the order shown. A read that fails part-way throws, so applyResults is skipped for
            // that packet.
            while (p.stream().available() > 0) {
                vd m = new vd();
                m.status = p.stream().readByte();
                m.playerId = p.stream().readInt();
                m.levelPoints = p.stream().readInt();
                m.moneyChange = p.stream().readInt();
                matches.addElement(m);
            }
            RoomUpdater2.applyResults(matches);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wc");
    }

    /**
     * After this reset, init must run again before handlePacket can hand the controller to dialog
     * actions.
     */
    public static void staticSuperCleaningRoutine() {
        controller = null;
        instance = null;
    }
}
