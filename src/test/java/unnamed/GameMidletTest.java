package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

import calrarel.Host;
import gameserver.Frame;
import gameserver.TestClient;

/**
 * GameMidlet chosen in the launcher: its first screen, then its main menu on the left soft key; the main menu's pages
 * (the rankings, the own profile, the events, the shop, the clans).
 */
public class GameMidletTest {

    @Test
    public void showsTheLoginScreenAndItsMainMenu() throws Exception {
        MidletServer.startGameMidlet();
        assertTrue(Host.shown() == GameCanvas.instance);
        Host.onEventThread(new Runnable() {
            public void run() {
                // Both the press and the release of the left soft key, -6, are sent on Host's
                // event thread.
                GameCanvas.instance.keyPressed(-6);
                GameCanvas.instance.keyReleased(-6);
            }
        });
        // The menu is active only after the key is handled, so the test waits rather than checking
        // at once.
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return Game.menu.active;
            }
        });
        // Each label is followed by '|', so the string also checks the order and that no item is
        // extra.
        Vector items = Game.menu.items;
        StringBuffer labels = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            labels.append(((TaskEntry) items.elementAt(i)).name).append('|');
        }
        assertEquals("Đăng ký|Quên mật khẩu|Câu hỏi thường gặp|Gọi Hotline|Cập nhật game|Thoát|", labels.toString());
        // dragged a little on its first row, then that row tapped: "Đăng ký"
        final int x = Game.menu.menuX + 10;
        final int y = Game.menu.menuY + 2;
        MidletServer.run(() -> {
            // The press lands 4 pixels below the first row and drags up onto it, so the first
            // release ends a drag rather than a tap.
            GameCanvas.instance.pointerPressed(x, y + 4);
            GameCanvas.instance.pointerDragged(x, y);
        });
        Thread.sleep(200);
        MidletServer.run(() -> GameCanvas.instance.pointerReleased(x, y));
        Host.waitFor(() -> fh.scrollPos == 4);
        // The drag leaves row 0 selected without choosing it. Only the second, still tap below
        // opens "Đăng ký".
        assertEquals(0, Game.menu.selected);
        MidletServer.run(() -> {
            GameCanvas.instance.pointerPressed(x, y);
            GameCanvas.instance.pointerReleased(x, y);
        });
        Host.waitFor(() -> !Game.menu.active && Game.loginScreen.registering);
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
        Host.waitFor(() -> Game.activeDialog == null && Game.currentScreen == GameSession.getInstance());
        // Closing the dialog drops the typed '5'.
        assertEquals("", Game.dialog.box.getText());
    }

    @Test
    public void theRankingsAreShown() throws Exception {
        MidletServer.loggedIn("m23ranked", "pw1");
        MidletServer.chooseOnMainMenu(4); // "Thành tích": 31 (0)
        Host.waitFor(() -> Game.currentScreen == Game.listScreen && Game.listScreen.mode == 0
                && Game.listScreen.entries.size() > 0 && Game.activeDialog == null);
        final Vector shown = Game.listScreen.entries;
        MidletServer.press(-6); // Menu
        MidletServer.choose("Cập nhật"); // "Lấy danh sách..", until the page comes again
        // The refreshed page must arrive as a new Vector, because the check compares by reference.
        // If the Vector captured above were refilled in place, this wait would never end.
        Host.waitFor(() -> Game.listScreen.entries != shown && Game.listScreen.mode == 0 && Game.activeDialog == null);
    }

    @Test
    public void theOwnProfileShowsItsItemsAndLeadsToTheTopUpOffers() throws Exception {
        MidletServer.loggedIn("m23self", "pw1");
        TestClient twin = new TestClient(MidletServer.start().port(), 2); // the same account in GameMidlet2
        // The twin is closed in finally even when a receive fails, so its connection never
        // outlives the test.
        try {
            Thread.sleep(100);
            MidletServer.send(twin, 1, "m23self", "pw1", "2.1.5");
            twin.receive(3);
            Frame buy = new Frame(76); // an item bought there: "Hoa hồng" for money
            buy.out.writeShort(1);
            buy.out.writeByte(1);
            twin.send(buy);
            twin.receive(98);
        } finally {
            twin.close();
        }
        MidletServer.chooseOnMainMenu(3); // "Bản thân": 6 (1, 0) its notice; 94 once it waits: the profile, the items
        // items and notice are private fields, so they are read through reflection.
        final Field items = Context.class.getDeclaredField("items");
        items.setAccessible(true);
        // met() can throw no checked exception, so the reflective read wraps
        // IllegalAccessException. Exactly one item is expected: the one the twin bought.
        Host.waitFor(() -> {
            try {
                Context page = Context.getInstance();
                return Game.currentScreen == page && page.profile != null && "m23self".equals(page.profile.name)
                        && Game.activeDialog == null && ((Vector) items.get(page)).size() == 1;
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        final Field notice = Context.class.getDeclaredField("notice");
        notice.setAccessible(true);
        assertTrue(((String) notice.get(Context.getInstance())).startsWith("Thông báo: Tài khoản m23self có "));
        MidletServer.press(-5); // "Lời chào": 93, the greetings ("Xin chờ" until they come)
        Host.waitFor(() -> Game.activeDialog == null);
        MidletServer.press(-6); // "Sửa"
        MidletServer.choose("Vật phẩm"); // the top-up offers: texted, never credited
        Host.waitFor(() -> Game.currentScreen == Painter.getInstance() && Painter.mode == 0 && Game.activeDialog == null);
        MidletServer.press(-5);
        MidletServer.waitForDialog("Đã nạp tiền xong.");
        // This pause gives any credit time to arrive. The offers are only texted, so gold must
        // still be 0.
        Thread.sleep(300);
        assertEquals(0, GameMidlet.localPlayer.gold);
        // Dialogs are cleared first so the next key is not taken by a dialog.
        MidletServer.run(() -> Game.clearDialogs());
        MidletServer.press(-6); // "Trở về"
    }

    @Test
    public void theEventsAreShown() throws Exception {
        MidletServer.loggedIn("m23events", "pw1");
        MidletServer.chooseOnMainMenu(7); // "Sự kiện": 6 (2, 0)
        Host.waitFor(() -> Game.currentScreen == FriendScreen.getInstance() && Game.activeDialog == null);
        MidletServer.press(-7); // "Đóng": the main menu, on "Sự kiện", the last of its row and of the grid
        Host.waitFor(() -> Game.currentScreen == Game.mainMenu);
        MidletServer.press(-2); // down: the first row, "Cửa hàng" (two a row on this screen)
        // Down from index 7, the last cell, wraps to the first row in the same column: 7 % 2 = 1,
        // which is "Cửa hàng".
        assertEquals(1, MainMenuScreen.getSelectedIndex(Game.mainMenu));
    }

    @Test
    public void theMessagesScrollBackToTheirFirstLine() throws Exception {
        MidletServer.loggedIn("m36reader", "pw1");
        TestClient writer = MidletServer.player("m36writer", 3, new int[1]);
        try {
            for (int i = 0; i < 30; i++) {
                Frame line = new Frame(5);
                line.out.writeInt(GameMidlet.localPlayer.id);
                line.out.writeUTF("dòng " + i);
                writer.send(line);
            }
            final Field lines = ScrollTextPanel.class.getDeclaredField("lines");
            final Field scrollY = ScrollTextPanel.class.getDeclaredField("scrollY");
            lines.setAccessible(true);
            scrollY.setAccessible(true);
            MidletServer.chooseOnMainMenu(5); // "Tin nhắn": the conversation, scrolled to its last lines
            Host.waitFor(() -> {
                try {
                    ScrollTextPanel tab = ClanService.getInstance().getTab(ClanService.getInstance().currentTab);
                    // The 30 lines come in after the screen opens, so the test waits for all of
                    // them.
                    return Game.currentScreen == ClanService.getInstance() && ((Vector) lines.get(tab)).size() == 30;
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            });
            ScrollTextPanel tab = ClanService.getInstance().getTab(ClanService.getInstance().currentTab);
            // The conversation opens on its last lines, so the panel starts scrolled down.
            assertTrue(scrollY.getInt(tab) > 0);
            // Thirty presses, one per line sent, are enough to reach the top. The exact 0 shows
            // that scrolling stops there.
            for (int i = 0; i < 30; i++) {
                MidletServer.press(-1);
            }
            assertEquals(0, scrollY.getInt(tab));
        } finally {
            writer.close();
        }
        MidletServer.press(-7); // "Đóng"
    }

    @Test
    public void theShopOpensWithItsRequestsAnswered() throws Exception {
        MidletServer.loggedIn("m23shop", "pw1");
        MidletServer.run(() -> Painter.getInstance().back()); // a shop an earlier test left open
        MidletServer.chooseOnMainMenu(1); // "Cửa hàng": 75, 39 and 40 (the profile, kept for the own page)
        Host.waitFor(() -> Context.getInstance().profile != null && "m23shop".equals(Context.getInstance().profile.name));
        Thread.sleep(300);
        // The profile is the last sign waited for. The pause lets the shop settle before a single
        // check of mode 2 with no dialog open.
        assertTrue(Game.currentScreen == Painter.getInstance() && Painter.mode == 2 && Game.activeDialog == null);
        MidletServer.press(-6); // "Trở về"
    }

    @Test
    public void theClansListsNextPageClosesItsWaitBox() throws Exception {
        MidletServer.loggedIn("m23pager", "pw1");
        MidletServer.chooseOnMainMenu(6); // "Bang hội", not in a clan: "Không", the clans
        MidletServer.waitForDialog("Bạn chưa vào bang hội");
        MidletServer.press(-7);
        Host.waitFor(() -> Game.currentScreen == Game.listScreen && Game.listScreen.mode == 4);
        MidletServer.press(-4); // the next page: "Lấy danh sách..", until it comes
        // Page 1 with no dialog open shows that the wait box closed when the next page came.
        Host.waitFor(() -> Game.listScreen.page == 1 && Game.activeDialog == null);
    }
}
