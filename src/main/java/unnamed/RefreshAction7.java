/*
 * Returns to the room list by passing the table list it was built with to GameManager.backToRooms.
 */
package unnamed;

import calrarel.CalraRel;

final class RefreshAction7 implements Action2 {
  private GameManager tableList;

  public final void execute() {
    GameManager.backToRooms(this.tableList);
  }

  RefreshAction7(GameManager tableList) {
    this.tableList = tableList;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("ub");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("ub");
  }
}
