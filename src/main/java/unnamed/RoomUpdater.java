package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class RoomUpdater {

    public static BaseScreen roomCache;

    static {
        CalraRel.classLoaded("jb");
    }

    public static void updateRoomMembers(Vector updates) {
        for (int i = 0; i < updates.size(); i++) {
            ResultEntry memberupdate = (ResultEntry)updates.elementAt(i);
            if (memberupdate.playerId == GameMidlet.localPlayer.level) {
                GameMidlet.localPlayer.setRank(GameMidlet.localPlayer.rank +
                                   memberupdate.rankDelta);
                int k = GameMidlet.localPlayer.getAmount() + memberupdate.points;
                if (k < 0) {
                    k = 0;
                }
                GameMidlet.localPlayer.updateLevel(k);
            }
            for (int j = 0; j < BaseScreen.players.size(); j++) {
                Player2 player = (Player2)BaseScreen.players.elementAt(j);
                if (memberupdate.playerId == player.level) {
                    memberupdate.name = player.name;
                    memberupdate.image.frameId = player.avatar.frameId;
                    if (player.levelInfo.max != 0) {
                        memberupdate.levelPercent = (memberupdate.points * 100) / player.levelInfo.max;
                    }
                    int l = player.getAmount() + memberupdate.points;
                    if (l < 0) {
                        l = 0;
                    }
                    player.updateLevel(l);
                    player.setRank(player.rank + memberupdate.rankDelta);
                }
            }

        }
        Game.resultScreen.items = updates;
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("jb");
    }

    public static void staticSuperCleaningRoutine() {
        roomCache = null;
    }
}
