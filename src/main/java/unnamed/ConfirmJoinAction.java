package unnamed;

import calrarel.CalraRel;

final class ConfirmJoinAction implements Action2 {
  private GameManager owner;

  public final void perform() {
    ServerSender.getInstance().sendOpcode8Text(this.owner.tableId, (byte)this.owner.amount, GameCanvas3.inputDialog.input.getText());
    GameCanvas3.showCancelMessage("Xin ch\u1edd");
    GameCanvas3.closeDialog();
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
