/*
 * Applies end-of-game results. For each result entry, the session's money and level points change
 * when the entry is the session's own. The matching player in GameScreen.players gets the same
 * changes, and the entry is filled with that player's name, avatar and level percent. The result
 * Vector is then given to the result list screen.
 */
package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

public final class RoomUpdater2 {
  public static GameScreen boardGame;

  public static void applyResults(Vector results) {
    for(int index = 0; index < results.size(); ++index) {
      vd result;
      if((result = (vd)results.elementAt(index)).playerId == GameMidlet2.session.id) {
        GameMidlet2.session.setMoney(GameMidlet2.session.money + result.moneyChange);
        int points = GameMidlet2.session.getLevelPoints() + result.levelPoints;
        // Points never drop below zero. For example, 30 current points and a change of -50 give 0.
        if(points < 0) {
          points = 0;
        }

        GameMidlet2.session.setLevelPoints(points);
      }

      for(int playerIndex = 0; playerIndex < GameScreen.players.size(); ++playerIndex) {
        Player3 player = (Player3)GameScreen.players.elementAt(playerIndex);
        if(result.playerId == player.id) {
          result.name = player.name;
          result.avatar.frameIndex = player.avatar.frameIndex;
          // The percent uses the player's level points from before this result. For example,
          // gaining 20 with 400 gives 5. The step is skipped when the value is zero, to avoid
          // dividing by zero.
          if(player.levelInfo.levelPoints != 0) {
            result.levelPercent = result.levelPoints * 100 / player.levelInfo.levelPoints;
          }

          int playerPoints;
          if((playerPoints = player.getLevelPoints() + result.levelPoints) < 0) {
            playerPoints = 0;
          }

          player.setLevelPoints(playerPoints);
          player.setMoney(player.money + result.moneyChange);
        }
      }
    }

    // The screen receives this same Vector, including the names and avatars filled in above.
    va.resultListScreen.items = results;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("ue");
  }

  public static void staticSuperCleaningRoutine() {
    boardGame = null;
  }

  static {
    calrarel.CalraRel.classLoaded("ue");
  }
}
