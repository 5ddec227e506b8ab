/*
 * Opens the shop page in the platform browser. The address is built from Config.serverUrl with
 * provider 0, the client version, the shop action, and the account name and login password, each
 * value percent-encoded.
 */
package unnamed;

import calrarel.CalraRel;

final class ShopLinkAction implements Action2 {

  static {
    CalraRel.classLoaded("ku");
  }

  ShopLinkAction(DialogManager shop) {
  }

  public final void execute() {
    GameMidlet2.openPlatformUrl(
        new StringBuffer(String.valueOf(Config.serverUrl))
        .append("?provider=")
        .append(0)
        .append("&clientversion=")
        .append("2.1.5")
        .append("&action=shop&username=")
        .append(encode(GameMidlet2.session.name))
        .append("&password=")
        .append(encode(va.loginScreen.passwordField.getText()))
        .toString()
        );
  }

  /** A value made fit for a URL's query: characters other than letters, digits and - _ . ~ as %XX of their UTF-8. */
  private static String encode(String value) {
    StringBuffer url = new StringBuffer();
    try {
      byte[] bytes = value.getBytes("UTF-8");
      for (int i = 0; i < bytes.length; i++) {
        int b = bytes[i] & 0xFF;
        // For example, "a b" becomes "a%20b", and "é", whose UTF-8 bytes are C3 A9, becomes
        // "%C3%A9". If UTF-8 encoding fails, the raw value is returned.
        if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || "-_.~".indexOf(b) >= 0) {
          url.append((char) b);
        } else {
          url.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 15));
        }
      }
    } catch (Exception e) {
      return value;
    }
    return url.toString();
  }

  public static void staticClinitSuperClone() {
    CalraRel.classLoaded("ku");
  }

  public static void staticSuperCleaningRoutine() {
  }

}
