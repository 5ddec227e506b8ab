package unnamed;

import calrarel.CalraRel;

final class SetLevelAction implements Action2 {
  private GameManager owner;

  public final void execute() {
    try {
      this.owner.tableNumber = Integer.parseInt(va.messageDialog.input.getText());
    } catch(Exception e) {
      return;
    }

    this.owner.goToTable();
  }

  SetLevelAction(GameManager owner) {
    this.owner = owner;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("ua");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("ua");
  }
}
