package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class RoomUpdater {

    public static BaseScreen gameBoard;

    static {
        CalraRel.classLoaded("jb");
    }

    public static void updateRoomMembers(Vector updates) {
        for (int i = 0; i < updates.size(); i++) {
            ResultEntry result = (ResultEntry)updates.elementAt(i);
            if (result.playerId == GameMidlet.localPlayer.id) {
                GameMidlet.localPlayer.setRank(GameMidlet.localPlayer.rank +
                                   result.rankDelta);
                int amount = GameMidlet.localPlayer.getAmount() + result.points;
                if (amount < 0) {
                    amount = 0;
                }
                GameMidlet.localPlayer.updateLevel(amount);
            }
            for (int j = 0; j < BaseScreen.players.size(); j++) {
                Player2 player = (Player2)BaseScreen.players.elementAt(j);
                if (result.playerId == player.id) {
                    result.name = player.name;
                    result.image.frameId = player.avatar.frameId;
                    if (player.levelInfo.max != 0) {
                        result.levelPercent = (result.points * 100) / player.levelInfo.max;
                    }
                    int amount = player.getAmount() + result.points;
                    if (amount < 0) {
                        amount = 0;
                    }
                    player.updateLevel(amount);
                    player.setRank(player.rank + result.rankDelta);
                }
            }

        }
        Game.resultScreen.items = updates;
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("jb");
    }

    public static void staticSuperCleaningRoutine() {
        gameBoard = null;
    }
}
