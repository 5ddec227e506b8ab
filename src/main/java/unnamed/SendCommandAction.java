package unnamed;

import calrarel.CalraRel;

final class SendCommandAction implements Action2 {

  private final byte room;

  private final byte table;

  static {
    CalraRel.classLoaded("qi");
  }

  SendCommandAction(GameActions actions, byte room, byte table) {
    this.room = room;
    this.table = table;
  }

  @Override
  public final void execute() {
    va.menu.active = false;
    ServerSender.getInstance().sendJoinTable(room, table, "");
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("qi");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
