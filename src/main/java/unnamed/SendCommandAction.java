package unnamed;

import calrarel.CalraRel;

final class SendCommandAction implements Action2 {

  private final byte commandCode;

  private final byte commandArg;

  static {
    CalraRel.classLoaded("qi");
  }

  SendCommandAction(GameActions actions, byte commandCode, byte commandArg) {
    this.commandCode = commandCode;
    this.commandArg = commandArg;
  }

  @Override
  public final void execute() {
    va.menu.active = false;
    ServerSender.getInstance().sendJoinTable(commandCode, commandArg, "");
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("qi");
  }

  public static void staticSuperCleaningRoutine() {
  }
}
