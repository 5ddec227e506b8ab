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
            if (p.opcode != 37 && !GameProtocol.isCurrentBoard(p.data().readByte(), p.data().readByte())) {
                GameUtil.log("Fail roomId or boardID on Co");
                return;
            }
            switch (p.opcode) {
                case 20:
                    {
                        byte seconds = p.data().readByte();
                        int playerId = p.data().readInt();
                        GameState.prepareMatch();
                        MatchSetup.prepare();
                        RoomUpdater2.instance.closeBoard(playerId, seconds);
                        RoomUpdater2.instance.refresh();
                        return;
                    }
                case 21:
                    {
                        int playerId = p.data().readInt();
                        byte x = p.data().readByte();
                        byte y = p.data().readByte();
                        int nextPlayer = p.data().readInt();
                        GameState.instance.vibrate2();
                        RoomUpdater2.instance.updateBoard(playerId, x, y, nextPlayer);
                        return;
                    }
                case 22:
                    {
                        int playerId = p.data().readInt();
                        byte x = p.data().readByte();
                        byte y = p.data().readByte();
                        GameState.instance.vibrate2();
                        RoomUpdater2.instance.updateBoard(playerId, x, y, -1);
                        PlayerInfo player = GameProtocol.getPlayer(playerId);
                        RoomUpdater2.instance.showMessage(new StringBuffer(String.valueOf(player.name)).append(" \u0111\u00e3 chi\u1ebfn th\u1eafng").toString());
                        GameProtocol.endRound();
                        return;
                    }
                case 23:
                    {
                        String message;
                        if (p.data().readInt() == GameMidlet2.session.playerId) {
                            message = "B\u1ea1n thua do h\u1ebft gi\u1edd m\u00e0 ko \u0111\u00e1nh";
                        } else {
                            message = "B\u1ea1n th\u1eafng do \u0111\u1ed1i ph\u01b0\u01a1ng h\u1ebft gi\u1edd m\u00e0 ko \u0111\u00e1nh.";
                        }
                        RoomUpdater2.instance.showMessage(message);
                        GameProtocol.endRound();
                        return;
                    }
                case 24:
                    {
                        RoomUpdater2 updater = controller;
                        GameState.instance.vibrate2();
                        GameState.confirmDialog.open("\u0110\u1ed1i th\u1ee7 xin h\u00f2a. b\u1ea1n \u0111\u1ed3ng \u00fd kh\u00f4ng?",
                                new Command2("OK", new ExitAction3(updater)), null, new Command2("Kh\u00f4ng", new CancelListener(updater)));
                        GameState.activeDialog = GameState.confirmDialog;
                        return;
                    }
                case 25:
                    RoomUpdater2.instance.showMessage("V\u00e1n h\u00f2a.");
                    GameProtocol.endRound();
                    return;
                case 26:
                    GameProtocol.showMessage("\u0110\u1ed1i th\u1ee7 kh\u00f4ng \u0111\u1ed3ng \u00fd");
                    return;
                case 27:
                    {
                        String message;
                        if (p.data().readInt() == GameMidlet2.session.playerId) {
                            message = "B\u1ea1n thua";
                        } else {
                            message = "B\u1ea1n th\u1eafng";
                        }
                        RoomUpdater2.instance.showMessage(message);
                        GameProtocol.endRound();
                        break;
                    }
                case 37:
                    break;
                default:
                    return;
            }
            // the rest of the payload is a list of room entries
            Vector matches = new Vector();
            while (p.data().available() > 0) {
                MatchResult m = new MatchResult();
                m.status = p.data().readByte();
                m.score = p.data().readInt();
                m.level = p.data().readInt();
                m.lives = p.data().readInt();
                matches.addElement(m);
            }
            RoomUpdater2.applyRoomUpdates(matches);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wc");
    }

    public static void staticSuperCleaningRoutine() {
        controller = null;
        instance = null;
    }
}
