/*
 * Fills an Action2 slot with no effect: execute does nothing and the constructor ignores its
 * argument.
 */
package unnamed;

import calrarel.CalraRel;

final class NoOpAction3 implements Action2 {

  static {
    CalraRel.classLoaded("qj");
  }

  NoOpAction3(GameActions actions) {
  }

  @Override
  public final void execute() {
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("qj");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
