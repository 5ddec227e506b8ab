/*
 * Shows a cancelable status message and sends the current game mode to the server again, so that
 * the room list is fetched anew.
 */
package unnamed;

import calrarel.CalraRel;

final class RoomListRefreshAction implements Action2 {
  private TableMenuAction owner;

  public final void execute() {
    va.showCancelMessage("L\u1ea5y danh s\u00e1ch ph\u00f2ng..");
    ServerSender.getInstance().sendGameMode(GameMidlet2.gameMode);
  }

  RoomListRefreshAction(TableMenuAction owner) {
    this.owner = owner;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("ts");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("ts");
  }
}
