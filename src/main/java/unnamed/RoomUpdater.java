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
            MemberUpdate memberupdate = (MemberUpdate)updates.elementAt(i);
            if (memberupdate.playerId == GameMidlet.localPlayer.level) {
                GameMidlet.localPlayer.setRank(GameMidlet.localPlayer.rank +
                                   memberupdate.rankDelta);
                int k = GameMidlet.localPlayer.getAmount() + memberupdate.amount;
                if (k < 0) {
                    k = 0;
                }
                GameMidlet.localPlayer.updateLevel(k);
            }
            for (int j = 0; j < BaseScreen.members.size(); j++) {
                Player2 player = (Player2)BaseScreen.members.elementAt(j);
                if (memberupdate.playerId == player.level) {
                    memberupdate.name = player.name;
                    memberupdate.position.x = player.position.x;
                    if (player.levelInfo.maxExp != 0) {
                        memberupdate.percent = (memberupdate.amount * 100) / player.levelInfo.maxExp;
                    }
                    int l = player.getAmount() + memberupdate.amount;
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
