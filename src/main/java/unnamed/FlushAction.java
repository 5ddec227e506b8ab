package unnamed;

import calrarel.CalraRel;

final class FlushAction implements DialogAction {

  static {
    CalraRel.classLoaded("ko");
  }

  FlushAction(DialogScreen d) {
  }

  public final void performAction() {
    Game.sendStoredActions();
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("ko");
  }

  public static void staticSuperCleaningRoutine() {
  }

}
