/*
 * Reloads the table list it was built with by calling that list's reload method.
 */
package unnamed;

import calrarel.CalraRel;

final class ReloadAction6 implements Action2 {
  private GameManager tableList;

  public final void execute() {
    this.tableList.reload();
  }

  ReloadAction6(GameManager tableList) {
    this.tableList = tableList;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("ud");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("ud");
  }
}
