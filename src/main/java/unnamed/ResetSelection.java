package unnamed;

import calrarel.CalraRel;

final class ResetSelection implements Action2 {
  private DialogManager dialogManager;

  static {
    CalraRel.classLoaded("kv");
  }

  ResetSelection(DialogManager dialogManager) {
    this.dialogManager = dialogManager;
  }

  public final void execute() {
    for (int i = 0; i < DialogManager.count; i++) {
      DialogManager.setCurrent(this.dialogManager, -1);
    }
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("kv");
  }

  public static void staticSuperCleaningRoutine() {
  }

}
