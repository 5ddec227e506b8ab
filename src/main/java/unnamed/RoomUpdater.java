package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

/**
 * Applies a round's result list to player state, then hands the same Vector to the result screen.
 * Each ResultEntry updates the local player's money and level points, and also every Player2 in
 * BaseScreen.players with the same id. The entry in turn receives that player's name, avatar frame
 * and level percentage.
 */
public final class RoomUpdater {

    public static BaseScreen gameBoard;

    static {
        CalraRel.classLoaded("jb");
    }

    public static void updateRoomMembers(Vector updates) {
        for (int i = 0; i < updates.size(); i++) {
            ResultEntry result = (ResultEntry)updates.elementAt(i);
            if (result.playerId == GameMidlet.localPlayer.id) {
                GameMidlet.localPlayer.setMoney(GameMidlet.localPlayer.money +
                                   result.moneyChange);
                int levelPoints = GameMidlet.localPlayer.getLevelPoints() + result.levelPoints;
                // Level points never go below zero: 5 points with a change of -12 give -7, which
                // is stored as 0.
                if (levelPoints < 0) {
                    levelPoints = 0;
                }
                GameMidlet.localPlayer.updateLevel(levelPoints);
            }
            for (int j = 0; j < BaseScreen.players.size(); j++) {
                Player2 player = (Player2)BaseScreen.players.elementAt(j);
                if (result.playerId == player.id) {
                    result.name = player.name;
                    result.image.frameId = player.avatar.frameId;
                    // A max of zero leaves levelPercent unchanged; otherwise a change of 30 points
                    // against a max of 200 gives 15.
                    if (player.levelInfo.max != 0) {
                        result.levelPercent = (result.levelPoints * 100) / player.levelInfo.max;
                    }
                    int levelPoints = player.getLevelPoints() + result.levelPoints;
                    if (levelPoints < 0) {
                        levelPoints = 0;
                    }
                    player.updateLevel(levelPoints);
                    player.setMoney(player.money + result.moneyChange);
                }
            }

        }
        // The vector is assigned as it is, so the result screen sees the entries filled in above.
        Game.resultScreen.items = updates;
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("jb");
    }

    public static void staticSuperCleaningRoutine() {
        gameBoard = null;
    }
}
