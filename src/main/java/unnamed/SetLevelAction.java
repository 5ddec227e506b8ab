/*
 * Reads the dialog text as a table number and goes to that table.
 */
package unnamed;

import calrarel.CalraRel;

final class SetLevelAction implements Action2 {
  private GameManager tableList;

  public final void execute() {
    try {
      this.tableList.tableNumber = Integer.parseInt(va.messageDialog.input.getText());
    } catch(Exception e) {
      return;
    }

    this.tableList.goToTable();
  }

  SetLevelAction(GameManager tableList) {
    this.tableList = tableList;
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
