/*
 * Decodes game packets for the current table and turns each command into a board update, a result
 * text or a draw-offer dialog. Every command except 37 starts with two bytes that are checked
 * against the current room and table, and a mismatch is logged and dropped. Commands 27 and 37
 * then read a result list for RoomUpdater.updateRoomMembers, while the other commands return after
 * reading their own fields. initialize must run first, since it creates instance and the updater
 * used by command 24.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class GameMessageHandler2 implements MessageHandler {

    /**
     * Shared by both draw-offer actions built in command 24.
     */
    private static RoomUpdater handler;
    public static GameMessageHandler2 instance;

    static {
        CalraRel.classLoaded("r");
    }

    public static void initialize() {
        instance = new GameMessageHandler2();
        handler = new RoomUpdater();
    }

    public final void handlePacket(Message2 message) {
        try {
            // The && short-circuits, so a 37 packet skips the header bytes; for every other
            // command both bytes are consumed here even when they match.
            if (message.command != 37 && !BaseScreen.isCurrentTable(message.getStream().readByte(), message.getStream().readByte())) {
                Log.write("Fail roomId or boardID on Co");
                return;
            }
            switch (message.command) {
                case 20: {
                    byte seconds = message.getStream().readByte();
                    int firstId = message.getStream().readInt();
                    Game.closeMenu();
                    BaseWidget.clearWidgets();
                    RoomUpdater.gameBoard.startGame(firstId, seconds);
                    RoomUpdater.gameBoard.refresh();
                    return;
                }
                case 21: {
                    int playerId = message.getStream().readInt();
                    byte moveFrom = message.getStream().readByte();
                    byte moveTo = message.getStream().readByte();
                    // The next player's id follows the move; command 22 passes -1 instead because
                    // the game ends there.
                    int nextId = message.getStream().readInt();
                    Game.closeDialog();
                    RoomUpdater.gameBoard.applyMove(playerId, moveFrom, moveTo, nextId);
                    return;
                }
                case 22: {
                    int playerId = message.getStream().readInt();
                    byte moveFrom = message.getStream().readByte();
                    byte moveTo = message.getStream().readByte();
                    Game.closeDialog();
                    RoomUpdater.gameBoard.applyMove(playerId, moveFrom, moveTo, -1);
                    Player2 player = BaseScreen.findPlayer(playerId);
                    RoomUpdater.gameBoard.showResult(new StringBuffer(String.valueOf(
                                    player.name)).append(" đã chiến thắng").toString());
                    BaseScreen.endGame();
                    return;
                }
                case 23: {
                    int playerId = message.getStream().readInt();
                    String text;
                    // The id is the player who timed out: the local player sees the loss text, and
                    // everyone else sees the win text.
                    if (playerId == GameMidlet.localPlayer.id) {
                        text = "Bạn thua do hết giờ mà ko đánh";
                    } else {
                        text = "Bạn thắng do đối phương hết giờ mà ko đánh.";
                    }
                    RoomUpdater.gameBoard.showResult(text);
                    BaseScreen.endGame();
                    return;
                }
                case 24: {
                    // Both buttons get actions built on the same updater; the middle button slot
                    // is left empty.
                    RoomUpdater updater = handler;
                    Game.closeDialog();
                    Game.messageDialog.setTextAndButtons("Đối thủ xin hòa. bạn đồng ý không?",
                            new TaskEntry("OK", new AcceptDrawAction(updater)), null,
                            new TaskEntry("Không", new RejectDrawAction(updater)));
                    Game.activeDialog = Game.messageDialog;
                    return;
                }
                case 25:
                    RoomUpdater.gameBoard.showResult("Ván hòa.");
                    BaseScreen.endGame();
                    return;
                case 26:
                    BaseScreen.showNotice("Đối thủ không đồng ý");
                    return;
                case 27: {
                    int playerId = message.getStream().readInt();
                    String text;
                    if (playerId == GameMidlet.localPlayer.id) {
                        text = "Bạn thua";
                    } else {
                        text = "Bạn thắng";
                    }
                    RoomUpdater.gameBoard.showResult(text);
                    BaseScreen.endGame();
                    // break, not return: the remainder of this packet is read as the result list
                    // below.
                    break;
                }
                case 37:
                    break;
                default:
                    return;
            }
            // the rest of the packet lists the room members
            Vector results = new Vector();
            // Reads until nothing is left. Each entry is 13 bytes: one result byte, then the
            // player id, level points and money change as ints.
            while (message.getStream().available() > 0) {
                ResultEntry entry;
                (entry = new ResultEntry()).result = message.getStream().readByte();
                entry.playerId = message.getStream().readInt();
                entry.levelPoints = message.getStream().readInt();
                entry.moneyChange = message.getStream().readInt();
                results.addElement(entry);
            }
            RoomUpdater.updateRoomMembers(results);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("r");
    }

    /**
     * After this runs, initialize has to run again before instance or command 24 can be used.
     */
    public static void staticSuperCleaningRoutine() {
        handler = null;
        instance = null;
    }

}
