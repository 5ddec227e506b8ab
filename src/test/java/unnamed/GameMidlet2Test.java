package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import calrarel.Host;

/** GameMidlet2 chosen in the launcher: its first screen, then its main menu on the left soft key. */
public class GameMidlet2Test {

    @Test
    public void showsTheLoginScreenAndItsMainMenu() throws Exception {
        PortalServer.startGameMidlet2();
        assertTrue(Host.shown() == GameCanvas2.instance);
        Host.onEventThread(new Runnable() {
            public void run() {
                GameCanvas2.instance.keyPressed(-6);
                GameCanvas2.instance.keyReleased(-6);
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.menu.active;
            }
        });
        Vector items = va.menu.items;
        StringBuffer labels = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            labels.append(((Message3) items.elementAt(i)).text).append('|');
        }
        assertEquals("Đăng ký|Quên mật khẩu|Câu hỏi thường gặp|Gọi Hotline|Cập nhật game|Thoát|", labels.toString());
    }
}
