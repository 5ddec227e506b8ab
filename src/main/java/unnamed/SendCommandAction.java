/*
 * Joins a table: it deactivates the global menu and sends a join request for the stored room and
 * table with an empty string as the last argument.
 */
package unnamed;

import calrarel.CalraRel;

final class SendCommandAction implements Action2 {

  private final byte roomId;

  private final byte tableId;

  static {
    CalraRel.classLoaded("qi");
  }

  /**
   * Only the room and table ids are kept; the actions argument is ignored.
   */
  SendCommandAction(GameActions actions, byte roomId, byte tableId) {
    this.roomId = roomId;
    this.tableId = tableId;
  }

  @Override
  public final void execute() {
    va.menu.active = false;
    ServerSender.getInstance().sendJoinTable(roomId, tableId, "");
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("qi");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
