package unnamed;

import calrarel.CalraRel;

final class ResetAction3 implements Action2 {
  private FriendList menuState;

  public final void execute() {
    this.menuState.setMode(0);
  }

  ResetAction3(FriendList menuState) {
    this.menuState = menuState;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("to");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("to");
  }
}
