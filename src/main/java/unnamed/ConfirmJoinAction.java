/*
 * Sends a join request for the list's room and table number, using the dialog's input text as the
 * extra field. It then shows a wait message and closes the dialog.
 */
package unnamed;

import calrarel.CalraRel;

final class ConfirmJoinAction implements Action2 {
  private GameManager tableList;

  public final void execute() {
    ServerSender.getInstance().sendJoinTable(this.tableList.roomId, (byte)this.tableList.tableNumber, va.messageDialog.input.getText());
    va.showCancelMessage("Xin ch\u1edd");
    va.closeDialog();
  }

  ConfirmJoinAction(GameManager tableList) {
    this.tableList = tableList;
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("tz");
  }

  public static void staticSuperCleaningRoutine() {
  }

  static {
    calrarel.CalraRel.classLoaded("tz");
  }
}
