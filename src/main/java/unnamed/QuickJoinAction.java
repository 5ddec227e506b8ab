/*
 * Shows the waiting indicator and asks the server for a free table. The constructor does not keep
 * its menu argument.
 */
package unnamed;

import calrarel.CalraRel;

final class QuickJoinAction implements Action2 {
  public final void execute() {
    va.showWaiting();
    ServerSender.getInstance().requestFreeTable();
  }

  QuickJoinAction(TableMenuAction menu) {
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("tv");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("tv");
  }
}
