package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import calrarel.CalraRel;

final class OpenClanPageAction implements Action {

    static {
        CalraRel.classLoaded("gx");
    }

    OpenClanPageAction(ClanScreen screen) {
    }

    /**
     * The page address carries the player's name and clan icon frame id. The game closes only when
     * the request is accepted; ConnectionNotFoundException leaves it running.
     */
    public final void execute() {
        try {
            // Tạo URL trang bang hội và mở trình duyệt đến địa chỉ đó
            GameMidlet.instance.platformRequest(new StringBuffer()
                .append("http://wap.clan.example/clan.php?username=")
                .append(GameMidlet.localPlayer.name)
                .append("&clanid=")
                .append(GameMidlet.localPlayer.clanIcon.frameId)
                .toString());
            // Thoát game sau khi mở trang web
            GameMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException ignored) {
            // Nếu không tìm thấy kết nối, không làm gì cả
            return;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gx");
    }

    public static void staticSuperCleaningRoutine() {}
}
