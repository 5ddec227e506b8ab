package unnamed;

import calrarel.CalraRel;

final class ReloadAction6 implements Action2 {
  private GameManager owner;

  public final void execute() {
    this.owner.reload();
  }

  ReloadAction6(GameManager owner) {
    this.owner = owner;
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
