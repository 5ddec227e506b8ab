package unnamed;

import calrarel.CalraRel;

final class RefreshAction7 implements Action2 {
  private GameManager owner;

  public final void execute() {
    GameManager.backToRooms(this.owner);
  }

  RefreshAction7(GameManager owner) {
    this.owner = owner;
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
