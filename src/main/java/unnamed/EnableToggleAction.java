package unnamed;

import calrarel.CalraRel;

final class EnableToggleAction implements Action2 {

  private final int itemIndex;

  private final int groupIndex;

  static {
    CalraRel.classLoaded("qh");
  }

  EnableToggleAction(GameActions actions, int itemIndex, int groupIndex) {
    this.itemIndex = itemIndex;
    this.groupIndex = groupIndex;
  }

  @Override
  public final void run() {
    GameMidlet2.session.selection.item = (byte) itemIndex;
    GameMidlet2.session.selection.subItem = -1;
    ServerSender.getInstance().sendBoolShortInt(true, itemIndex, groupIndex);
    GameCanvas3.closeDialog();
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("qh");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
