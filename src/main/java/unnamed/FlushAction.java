/*
 * Action whose execute closes the game's input dialog; it does not keep the dialog passed to its
 * constructor.
 */
package unnamed;

import calrarel.CalraRel;

final class FlushAction implements Action {

  static {
    CalraRel.classLoaded("ko");
  }

  FlushAction(DialogScreen d) {
  }

  public final void execute() {
    Game.closeInputDialog();
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("ko");
  }

  public static void staticSuperCleaningRoutine() {
  }

}
