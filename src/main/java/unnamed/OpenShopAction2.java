/*
 * Action that opens the shop web page. It builds a URL from TextConstants.emptyText plus a query
 * carrying the provider, client version and action, along with the local player's name and
 * password, each percent-encoded, and passes it to GameMidlet.openUrl.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import calrarel.CalraRel;

final class OpenShopAction2 implements Action
{
    static
    {
        CalraRel.classLoaded("ab");
    }
    
    /**
     * The shop argument is not kept.
     */
    OpenShopAction2(Painter shop) {
    }
    
    public final void execute() {
        GameMidlet.openUrl(new StringBuffer(String.valueOf(TextConstants.emptyText)).append("?provider=").append(0).append("&clientversion=").append("2.1.5").append("&action=shop&username=").append(encode(GameMidlet.localPlayer.name)).append("&password=").append(encode(Game.account.password)).toString());
    }
    
    // a value put in the query: each byte of its UTF-8 but letters, digits and -_.~ as %XX
    private static String encode(String value) {
        StringBuffer result = new StringBuffer();
        try {
            byte[] bytes = value.getBytes("UTF-8");
            for (int i = 0; i < bytes.length; i++) {
                int b = bytes[i] & 0xff;
                if (b >= 'a' && b <= 'z' || b >= 'A' && b <= 'Z' || b >= '0' && b <= '9' || "-_.~".indexOf(b) >= 0) {
                    result.append((char) b);
                } else {
                    // b >> 4 and b & 15 pick the two hex digits, so a space (0x20) becomes %20.
                    result.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 15));
                }
            }
        } catch (UnsupportedEncodingException e) {
        }
        // If UTF-8 is not supported, the result is empty.
        return result.toString();
    }
    
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ab");
    }
    
    public static void staticSuperCleaningRoutine() {
    }
}
