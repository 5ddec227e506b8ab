package unnamed;

import calrarel.CalraRel;

final class ShopLinkAction implements Action2 {

  static {
    CalraRel.classLoaded("ku");
  }

  ShopLinkAction(DialogManager dialogManager) {
  }

  public final void execute() {
    GameMidlet2.openPlatformUrl(
        new StringBuffer(String.valueOf(Config.serverUrl))
        .append("?provider=")
        .append(0)
        .append("&clientversion=")
        .append("2.1.5")
        .append("&action=shop&username=")
        .append(GameMidlet2.session.name)
        .append("&password=")
        .append(va.loginScreen.passwordField.getText())
        .toString()
        );
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("ku");
  }

  public static void staticSuperCleaningRoutine() {
  }

}
