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
  public final void execute() {
    GameMidlet2.session.guildEmblem.frameIndex = (short) itemIndex;
    GameMidlet2.session.guildEmblem.version = -1;
    ServerSender.getInstance().sendGuildInviteAnswer(true, itemIndex, groupIndex);
    va.closeDialog();
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("qh");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
