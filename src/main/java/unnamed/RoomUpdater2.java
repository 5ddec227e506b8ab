package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class RoomUpdater2 {
  public static GameScreen roomList;

  public static void applyRoomUpdates(Vector updates) {
    for(int index = 0; index < updates.size(); ++index) {
      vd result;
      if((result = (vd)updates.elementAt(index)).score == GameMidlet2.session.id) {
        GameMidlet2.session.setGold(GameMidlet2.session.gold + result.lives);
        int money = GameMidlet2.session.getLevelPoints() + result.level;
        if(money < 0) {
          money = 0;
        }

        GameMidlet2.session.setLevelPoints(money);
      }

      for(int playerIndex = 0; playerIndex < GameScreen.players.size(); ++playerIndex) {
        Player3 player = (Player3)GameScreen.players.elementAt(playerIndex);
        if(result.score == player.id) {
          result.name = player.name;
          result.inventory.frameIndex = player.avatar.frameIndex;
          if(player.levelInfo.secondary != 0) {
            result.flags = result.level * 100 / player.levelInfo.secondary;
          }

          int playerMoney;
          if((playerMoney = player.getLevelPoints() + result.level) < 0) {
            playerMoney = 0;
          }

          player.setLevelPoints(playerMoney);
          player.setGold(player.gold + result.lives);
        }
      }
    }

    va.resultListScreen.items = updates;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("ue");
  }

  public static void staticSuperCleaningRoutine() {
    roomList = null;
  }

  static {
    calrarel.CalraRel.classLoaded("ue");
  }
}
