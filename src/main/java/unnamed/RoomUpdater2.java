package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class RoomUpdater2 {
  public static GameScreen roomList;

  public static void applyRoomUpdates(Vector updates) {
    for(int index = 0; index < updates.size(); ++index) {
      vd result;
      if((result = (vd)updates.elementAt(index)).score == GameMidlet2.session.level) {
        GameMidlet2.session.setGold(GameMidlet2.session.gold + result.lives);
        int money = GameMidlet2.session.getMoney() + result.level;
        if(money < 0) {
          money = 0;
        }

        GameMidlet2.session.setMoney(money);
      }

      for(int playerIndex = 0; playerIndex < GameScreen.players.size(); ++playerIndex) {
        Player3 player = (Player3)GameScreen.players.elementAt(playerIndex);
        if(result.score == player.level) {
          result.name = player.name;
          result.inventory.frameIndex = player.avatar.frameIndex;
          if(player.levelInfo.levelPoints != 0) {
            result.flags = result.level * 100 / player.levelInfo.levelPoints;
          }

          int playerMoney;
          if((playerMoney = player.getMoney() + result.level) < 0) {
            playerMoney = 0;
          }

          player.setMoney(playerMoney);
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
