package unnamed;

import calrarel.CalraRel;

final class DisableToggleAction implements Action2 {

  private final int itemIndex;

  private final int groupIndex;

  static {
    CalraRel.classLoaded("qk");
  }

  DisableToggleAction(GameActions actions, int itemIndex, int groupIndex) {
    this.itemIndex = itemIndex;
    this.groupIndex = groupIndex;
  }

  @Override
  public final void execute() {
    ServerSender.getInstance().sendGuildInviteAnswer(false, itemIndex, groupIndex);
    va.closeDialog();
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("qk");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
