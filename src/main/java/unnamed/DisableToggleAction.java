/*
 * Declines a guild invitation: it sends a negative answer with the stored guild and owner ids to
 * the server, then closes the open dialog.
 */
package unnamed;

import calrarel.CalraRel;

final class DisableToggleAction implements Action2 {

  private final int guildId;

  private final int ownerId;

  static {
    CalraRel.classLoaded("qk");
  }

  /**
   * The actions argument is not kept; only the two ids are stored for execute.
   */
  DisableToggleAction(GameActions actions, int guildId, int ownerId) {
    this.guildId = guildId;
    this.ownerId = ownerId;
  }

  @Override
  public final void execute() {
    ServerSender.getInstance().sendGuildInviteAnswer(false, guildId, ownerId);
    va.closeDialog();
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("qk");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
