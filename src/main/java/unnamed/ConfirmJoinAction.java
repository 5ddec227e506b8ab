package unnamed;

import calrarel.CalraRel;

final class ConfirmJoinAction implements Action2 {
  private GameManager owner;

  public final void execute() {
    ServerSender.getInstance().sendJoinTable(this.owner.roomId, (byte)this.owner.tableNumber, va.messageDialog.input.getText());
    va.showCancelMessage("Xin ch\u1edd");
    va.closeDialog();
  }

  ConfirmJoinAction(GameManager owner) {
    this.owner = owner;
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
