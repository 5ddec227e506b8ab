/*
 * Accepts a guild invitation: it writes the guild id into the session's emblem data, sends a
 * positive answer with both ids to the server, then closes the dialog.
 */
package unnamed;

import calrarel.CalraRel;

final class EnableToggleAction implements Action2 {

  private final int guildId;

  private final int ownerId;

  static {
    CalraRel.classLoaded("qh");
  }

  EnableToggleAction(GameActions actions, int guildId, int ownerId) {
    this.guildId = guildId;
    this.ownerId = ownerId;
  }

  @Override
  public final void execute() {
    // The int id is narrowed to short here, so ids outside -32768..32767 wrap; the emblem version
    // is set to -1 alongside it.
    GameMidlet2.session.guildEmblem.frameIndex = (short) guildId;
    GameMidlet2.session.guildEmblem.version = -1;
    ServerSender.getInstance().sendGuildInviteAnswer(true, guildId, ownerId);
    va.closeDialog();
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("qh");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
