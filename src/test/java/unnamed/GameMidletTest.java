package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import calrarel.Host;

/** GameMidlet chosen in the launcher: its first screen, then its main menu on the left soft key. */
public class GameMidletTest {

    @Test
    public void showsTheLoginScreenAndItsMainMenu() throws Exception {
        MidletServer.startGameMidlet();
        assertTrue(Host.shown() == GameCanvas.instance);
        Host.onEventThread(new Runnable() {
            public void run() {
                GameCanvas.instance.keyPressed(-6);
                GameCanvas.instance.keyReleased(-6);
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return Game.menu.active;
            }
        });
        Vector items = Game.menu.items;
        StringBuffer labels = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            labels.append(((TaskEntry) items.elementAt(i)).name).append('|');
        }
        assertEquals("Đăng ký|Quên mật khẩu|Câu hỏi thường gặp|Gọi Hotline|Cập nhật game|Thoát|", labels.toString());
        MidletServer.press(-7); // the menu closed
    }

    @Test
    public void theTableListsNumberDialogClosesOnItsKey() throws Exception {
        MidletServer.loggedIn("mscreens", "pw1");
        MidletServer.inRoom(3);
        MidletServer.press(-6); // Menu
        MidletServer.choose("Đến bàn số..");
        Host.waitFor(() -> Game.activeDialog == Game.dialog);
        MidletServer.press('5');
        MidletServer.press(-6); // "Đóng"
        assertTrue(Game.activeDialog == null && Game.currentScreen == GameSession.getInstance());
        assertEquals("", Game.dialog.box.getText());
    }
}
