/*
 * Drives GameMidlet2 through its canvas, with every key event sent on the host's event thread, and
 * checks what the program shows. The first test starts the program, presses and releases the left
 * soft key, waits for the menu to become active and compares its labels joined with '|'. The
 * second logs in, has a second client send thirty chat lines to the session's id, then opens
 * messages from the main grid. It steps right to that partner's tab and holds the up key until the
 * tab's scrollY field reads zero. The key helper is the only way the second test sends key presses
 * and releases.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

import calrarel.Host;
import gameserver.Frame;
import gameserver.TestClient;

/**
 * GameMidlet2 chosen in the launcher: its first screen, then its main menu on the left soft key; its messages,
 * opened from the main grid.
 */
public class GameMidlet2Test {

    @Test
    public void showsTheLoginScreenAndItsMainMenu() throws Exception {
        PortalServer.startGameMidlet2();
        // Identity check: right after start, the host must be showing the canvas singleton itself.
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
            // Each label is followed by '|', so the expected string ends with one as well.
            labels.append(((Message3) items.elementAt(i)).text).append('|');
        }
        assertEquals("Đăng ký|Quên mật khẩu|Câu hỏi thường gặp|Gọi Hotline|Cập nhật game|Thoát|", labels.toString());
    }

    /** A conversation longer than its panel: the up key held scrolls it back to its first line. */
    @Test
    public void aLongConversationScrollsBackToItsFirstLine() throws Exception {
        PortalServer.loggedIn("chatlong", "pw");
        int[] id = new int[1];
        TestClient other = GameMidlet2LobbyTest.player("chatlongb", 3, id);
        try {
            // The count is read before sending, so the wait below checks for a rise of thirty
            // rather than an absolute total.
            final int unread = va.persistentScreen.unreadCount;
            for (int i = 0; i < 30; i++) {
                Frame line = new Frame(5);
                line.out.writeInt(GameMidlet2.session.id);
                line.out.writeUTF("dòng " + i);
                other.send(line);
            }
            Host.waitFor(() -> va.persistentScreen.unreadCount == unread + 30);
        } finally {
            other.close();
        }
        // "Tin nhắn" on the main grid (fire), then right to the conversation's tab
        Host.onEventThread(() -> ItemGridScreen.hideGames(va.mainMenu, false));
        // Capped at twelve right presses, so a grid that never selects item 5 cannot loop forever.
        for (int i = 0; i < 12 && ItemGridScreen.getSelected(va.mainMenu) != 5; i++) {
            PortalServer.press(-4, 6);
        }
        PortalServer.press(-5, 5);
        final ChatScreen chat = ChatScreen.getInstance();
        Host.waitFor(() -> va.currentScreen == chat);
        // Stepping right through at most ten tabs, until the tab's partner is the second player's
        // id.
        for (int i = 0; i < 10 && chat.getTab(chat.currentTab).partnerId != id[0]; i++) {
            key(-4, true);
            key(-4, false);
        }
        // scrollY is read by reflection through getDeclaredField and setAccessible, because the
        // test has no other way to reach it.
        java.lang.reflect.Field scrollY = ChatLogPanel.class.getDeclaredField("scrollY");
        scrollY.setAccessible(true);
        final ChatLogPanel tab = chat.getTab(chat.currentTab);
        // Precondition: thirty lines must overflow the panel, or there is nothing to scroll back.
        assertTrue(scrollY.getInt(tab) > 0);
        key(-1, true);
        try {
            Host.waitFor(() -> {
                try {
                    return scrollY.getInt(tab) == 0;
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            });
        } finally {
            // The release is in finally, so the up key is not left held if the wait fails.
            key(-1, false);
        }
    }

    private static void key(final int code, final boolean down) throws Exception {
        Host.onEventThread(() -> {
            if (down) {
                GameCanvas2.instance.keyPressed(code);
            } else {
                GameCanvas2.instance.keyReleased(code);
            }
        });
    }
}
