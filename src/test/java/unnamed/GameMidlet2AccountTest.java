/*
 * JUnit tests drive GameMidlet2 inside the shared Host: they call its actions and screen methods
 * on the event thread, press keys through PortalServer, then poll with Host.waitFor for the
 * screen, session or server state each step should reach. Most tests first log an account in
 * through PortalServer.loggedIn, and several go back to the login screen through onLoginScreen.
 * Tests that make the program end call resume in a finally block, so the single GameMidlet2 is
 * shown again for the tests after them. Reflection reaches private fields and Displayable's
 * non-public getters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import calrarel.Host;

/**
 * GameMidlet2's account jobs against the stand-in, through its login screen's actions and its main grid's menu:
 * register, log in, a wrong password, change password, the connection setting, the settings screen, and the
 * entries that leave the program or ask the platform (questions, hotline, forgotten password, update, exit).
 */
public class GameMidlet2AccountTest {

    /**
     * Logs the shared base account in, then shows the login screen on the event thread, where
     * screen changes run like keys and paints.
     */
    private static void onLoginScreen() throws Exception {
        PortalServer.loggedIn("accountbase", "base1");
        Host.onEventThread(new Runnable() {
            public void run() {
                va.loginScreen.show();
            }
        });
    }

    @Test
    public void registersANewNameThenLogsInWithIt() throws Exception {
        // The register form is enabled before its three fields are filled, so
        // RegisterSubmitAction2 reads name, password and repeat.
        onLoginScreen();
        Host.onEventThread(new Runnable() {
            public void run() {
                new EnableTabAction(va.loginScreen).execute();
                va.loginScreen.nameField.setText("newcomer");
                va.loginScreen.passwordField.setText("secret7");
                va.loginScreen.repeatField.setText("secret7");
                new RegisterSubmitAction2(va.loginScreen).execute();
            }
        });
        PortalServer.waitForDialog("Để đăng ký với tên newcomer");
        Host.onEventThread(new Runnable() {
            public void run() {
                va.dialogBox.centerButton.task.execute(); // "Đồng ý"
            }
        });
        // the name is free: the portal sends the registration SMS (to the SMS stand-in, which drops it)
        PortalServer.waitForDialog("Đã gửi thông tin đăng ký");
        // Registration is checked on the server before the login is tried.
        assertTrue(PortalServer.server.isRegistered("newcomer"));
        Host.onEventThread(new Runnable() {
            public void run() {
                // Back on the login form, whose name and password fields still hold newcomer and
                // secret7, so login() uses the new account.
                va.closeDialog();
                new DisableTabAction(va.loginScreen).execute();
                va.loginScreen.login();
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == va.mainMenu && GameMidlet2.session != null
                        && "newcomer".equals(GameMidlet2.session.name);
            }
        });
        // The new account's starting money as the session reports it.
        assertEquals(100000, GameMidlet2.session.money);
    }

    @Test
    public void connectsAgainWithANewKeyWhenLoggingIn() throws Exception {
        PortalServer.loggedIn("reconnect", "again1");
        onLoginScreen();
        // The old key and reader thread are kept so the later connection can be told apart from
        // this one.
        final byte[] oldKey = NetworkClient.getInstance().key;
        final Thread reader = NetworkClient.getInstance().readThread;
        NetworkClient.getInstance().disconnect();
        // Waits until the client is disconnected, the server no longer lists accountbase, and the
        // old reader has ended, so login() must open a new connection.
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return !NetworkClient.getInstance().connected && !PortalServer.server.isOnline("accountbase")
                        && !reader.isAlive();
            }
        });
        Host.onEventThread(new Runnable() {
            public void run() {
                va.loginScreen.nameField.setText("reconnect");
                va.loginScreen.passwordField.setText("again1");
                va.loginScreen.login(); // "Đang kết nối": connects, gets a key, logs in
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == va.mainMenu && PortalServer.server.isOnline("reconnect");
            }
        });
        assertTrue(NetworkClient.getInstance().connected);
        assertFalse(java.util.Arrays.equals(oldKey, NetworkClient.getInstance().key));
    }

    @Test
    public void refusesAWrongPasswordAndADifferentRepeat() throws Exception {
        PortalServer.loggedIn("careful", "right1");
        onLoginScreen();
        // no password: the screen goes to its field, nothing is sent
        Host.onEventThread(new Runnable() {
            public void run() {
                va.loginScreen.nameField.setText("careful");
                va.loginScreen.passwordField.setText("");
                va.loginScreen.login();
            }
        });
        // Focus moved to the empty password field, and no dialog text shows that nothing was asked
        // of the server.
        assertTrue(va.loginScreen.passwordField.focused);
        assertEquals("", PortalServer.dialogText());
        Host.onEventThread(new Runnable() {
            public void run() {
                va.loginScreen.passwordField.setText("wrong1");
                va.loginScreen.login();
            }
        });
        PortalServer.waitForDialog("Sai mật khẩu.");
        // After a wrong password the login screen stays current.
        assertTrue(va.currentScreen == va.loginScreen);
        // the register form checks the repeated password itself; its third row is typed in the phone's editor
        Host.onEventThread(new Runnable() {
            public void run() {
                va.closeDialog();
                new EnableTabAction(va.loginScreen).execute();
                va.loginScreen.nameField.setText("another");
                va.loginScreen.passwordField.setText("one1");
                va.loginScreen.repeatField.setText("");
            }
        });
        // Key -2 is pressed at most three times, stopping as soon as repeatField has focus.
        for (int i = 0; i < 3 && !va.loginScreen.repeatField.focused; i++) {
            PortalServer.press(-2, 8);
        }
        PortalServer.press(-7, 13); // "Nhập"
        typeInEditor("two2");
        Host.onEventThread(new Runnable() {
            public void run() {
                new RegisterSubmitAction2(va.loginScreen).execute();
                new DisableTabAction(va.loginScreen).execute();
            }
        });
        // The mismatch is reported and the name is not registered on the server.
        assertEquals("Mật khẩu không chính xác.", PortalServer.dialogText());
        assertFalse(PortalServer.server.isRegistered("another"));
        PortalServer.closeDialogs();
    }

    @Test
    public void changesThePasswordFromTheMenu() throws Exception {
        PortalServer.loggedIn("changer", "first1");
        // Filled with the current password and then the new one twice.
        final Button[] fields = new Button[3];
        Host.onEventThread(new Runnable() {
            public void run() {
                new ChangePasswordAction2(va.mainMenu).execute();
                for (int i = 0; i < 3; i++) {
                    fields[i] = new Button();
                }
                fields[0].setText("first1");
                fields[1].setText("second2");
                fields[2].setText("second2");
                new ur(va.mainMenu, fields).execute(); // "Xong"
            }
        });
        PortalServer.waitForDialog("Đổi mật khẩu thành công.");
        PortalServer.closeDialogs();
        // logged in again with the new one
        PortalServer.loggedIn("accountbase", "base1");
        PortalServer.loggedIn("changer", "second2");
    }

    @Test
    public void choosesTheConnectionAndTheVibration() throws Exception {
        PortalServer.loggedIn("settler", "set1");
        // Read first so the expected value can be derived: below 10, key -4 raises it by one (3
        // gives 4); at 10 or more, key -3 is pressed and 9 is expected.
        final int vibrate = GameUtil.loadByte("vibrate");
        Host.onEventThread(new Runnable() {
            public void run() {
                new SettingsMenuAction(va.mainMenu).execute();
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.menu.active;
            }
        });
        Host.onEventThread(new Runnable() {
            public void run() {
                // Looks up "Cấu hình" by its text; the menu is closed before the entry's task
                // runs.
                for (int i = 0; i < va.menu.items.size(); i++) {
                    Message3 item = (Message3) va.menu.items.elementAt(i);
                    if (item.text.equals("Cấu hình")) {
                        va.menu.active = false;
                        item.task.execute();
                    }
                }
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == va.settings;
            }
        });
        PortalServer.press(vibrate < 10 ? -4 : -3, vibrate < 10 ? 6 : 4);
        Host.onEventThread(new Runnable() {
            public void run() {
                va.settings.leftCommand.task.execute(); // "OK"
            }
        });
        assertEquals(vibrate < 10 ? vibrate + 1 : 9, GameUtil.loadByte("vibrate"));
        assertTrue(va.currentScreen == va.mainMenu);
        // the connection: "Trạng thái kết nối" (a RIM device's login menu) offers GPRS and Wifi
        Host.onEventThread(new Runnable() {
            public void run() {
                // NetworkTypeAction fills va.menu; entry 1 turns useWifi on and entry 0 turns it
                // off, and the menu is closed by hand afterwards.
                new NetworkTypeAction(va.loginScreen).execute();
                ((Message3) va.menu.items.elementAt(1)).task.execute();
                va.menu.active = false;
            }
        });
        assertTrue(va.useWifi);
        Host.onEventThread(new Runnable() {
            public void run() {
                new NetworkTypeAction(va.loginScreen).execute();
                ((Message3) va.menu.items.elementAt(0)).task.execute();
                va.menu.active = false;
            }
        });
        assertFalse(va.useWifi);
    }

    @Test
    public void showsTheQuestionsAndTheHotline() throws Exception {
        onLoginScreen();
        Host.onEventThread(new Runnable() {
            public void run() {
                new RefreshAction6(va.loginScreen).execute(); // "Câu hỏi thường gặp"
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                // Waits for the list screen and for faqText to have been filled from the server.
                return va.currentScreen == ScrollableListScreen.getInstance() && va.loginScreen.faqText.length() > 0;
            }
        });
        // kept, so that the next time only a newer text is shown
        assertTrue(va.loginScreen.faqText.startsWith("Máy chủ thử"));
        // The text is also stored in the "FAQ" record.
        assertTrue(GameUtil.loadRecord("FAQ") != null);
        Host.onEventThread(new Runnable() {
            public void run() {
                va.closeDialog();
                va.loginScreen.show();
                new CallOrConnectAction(va.loginScreen).execute(); // "Gọi Hotline": no number known yet
            }
        });
        // With no number known, the dialog starts with "Hotline: ".
        PortalServer.waitForDialog("Hotline: ");
        PortalServer.closeDialogs();
    }

    @Test
    public void asksForAForgottenPasswordBySms() throws Exception {
        PortalServer.loggedIn("forgetful", "lost1");
        onLoginScreen();
        Host.onEventThread(new Runnable() {
            public void run() {
                new LoginAction(va.loginScreen).execute(); // "Quên mật khẩu": asks for the name
                va.messageDialog.input.setText("forgetful");
                new LoginSubmitAction(new LoginAction(va.loginScreen)).execute();
            }
        });
        // Three dialogs in turn: the phone-number question, the request for forgetful, and the
        // success message.
        PortalServer.waitForDialog("Có phải bạn đang dùng số điện thoại");
        Host.onEventThread(new Runnable() {
            public void run() {
                va.dialogBox.centerButton.task.execute(); // "Có"
            }
        });
        PortalServer.waitForDialog("lấy lại mật khẩu của forgetful");
        Host.onEventThread(new Runnable() {
            public void run() {
                va.dialogBox.centerButton.task.execute(); // "OK": the SMS, through the SMS stand-in
            }
        });
        PortalServer.waitForDialog("Thành công");
        PortalServer.closeDialogs();
    }

    @Test
    public void leavesForTheUpdatePageAndExits() throws Exception {
        onLoginScreen();
        // resume in finally brings GameMidlet2 back even when a wait times out.
        try {
            Host.onEventThread(new Runnable() {
                public void run() {
                    new SaveAndExitAction(va.loginScreen).execute(); // "Cập nhật game"
                }
            });
            // Leaving GameMidlet2's canvas is the sign that the program handed over to the update
            // page.
            Host.waitFor(new Host.Condition() {
                public boolean met() {
                    return Host.shown() != GameCanvas2.instance;
                }
            });
            // Shown again before the exit flow is tried.
            resume();
            Host.onEventThread(new Runnable() {
                public void run() {
                    new ConfirmExitAction(va.loginScreen).execute(); // "Thoát"
                }
            });
            PortalServer.waitForDialog("Bạn có muốn thoát không?");
            Host.onEventThread(new Runnable() {
                public void run() {
                    va.dialogBox.centerButton.task.execute(); // "Có"
                }
            });
            Host.waitFor(new Host.Condition() {
                public boolean met() {
                    return Host.shown() != GameCanvas2.instance;
                }
            });
        } finally {
            resume();
        }
    }

    /**
     * "Cửa hàng": its web page (the last entry) is asked for with the account in the query, each value encoded;
     * a scratch card ("Nạp bằng ..."): its serial and code sent by "Nạp", taken, never credited.
     */
    @Test
    public void theShopLeavesForItsPageAndTakesAScratchCardNeverCredited() throws Exception {
        final String[] asked = {null};
        // Collects the emulator's messages that mention action=shop; the array is a slot the
        // lambda can write.
        org.microemu.app.ui.Message.addListener((level, title, text, e) -> {
            if (text != null && text.indexOf("action=shop") >= 0) {
                asked[0] = text;
            }
        });
        // The password holds & and #, so the URL check at the end can see them percent-encoded: &
        // as %26, # as %23.
        PortalServer.loggedIn("accountcard", "card&1#");
        // Money before the card, to show below that the card adds nothing.
        final int money = GameMidlet2.session.money;
        openShop();
        PortalServer.press(-2, 8); // past the SMS offer, the first card
        PortalServer.press(-5, 5);
        final PopupMenuScreen form = PopupMenuScreen.getInstance();
        Host.waitFor(() -> va.currentScreen == form);
        // PopupMenuScreen's private buttons hold the card's serial and code fields.
        java.lang.reflect.Field fields = PopupMenuScreen.class.getDeclaredField("buttons");
        fields.setAccessible(true);
        final Button[] typed = (Button[]) fields.get(form);
        Host.onEventThread(() -> {
            typed[0].setText("123456789");
            typed[1].setText("987654321");
        });
        PortalServer.press(-5, 5); // "Nạp"
        PortalServer.waitForDialog("Đã nhận thẻ");
        assertEquals(money, GameMidlet2.session.money);
        // Logged in again before the second part, the shop's web page.
        PortalServer.loggedIn("accountcard", "card&1#");
        openShop();
        java.lang.reflect.Field selected = DialogManager.class.getDeclaredField("selected");
        selected.setAccessible(true);
        // At most count presses of key -1, stopping once the private selected index reaches the
        // last entry, count - 1.
        for (int i = 0; i < DialogManager.count && selected.getInt(DialogManager.getInstance()) != DialogManager.count - 1; i++) {
            PortalServer.press(-1, 2); // up: the last entry, the web page
        }
        try {
            Host.onEventThread(() -> { // "Chọn": the program ends, its key flags with it
                GameCanvas2.instance.keyPressed(-5);
                GameCanvas2.instance.keyReleased(-5);
            });
            // Waits both for the URL message and for the program to leave its canvas.
            Host.waitFor(() -> asked[0] != null && Host.shown() != GameCanvas2.instance);
            assertTrue(asked[0], asked[0].endsWith("&username=accountcard&password=card%261%23"));
        } finally {
            resume();
        }
    }

    /** "Cửa hàng" chosen on the main grid: the shop's first group, as the server sent it. */
    private static void openShop() throws Exception {
        Host.onEventThread(() -> ItemGridScreen.hideGames(va.mainMenu, false)); // the main grid, not the games
        // Key -4 is pressed at most 12 times, until grid cell 1 is selected.
        for (int i = 0; i < 12 && ItemGridScreen.getSelected(va.mainMenu) != 1; i++) {
            PortalServer.press(-4, 6);
        }
        PortalServer.press(-5, 5); // "Chọn"
        // The shop is ready when DialogManager is current, its first group has one item and no
        // overlay is active.
        Host.waitFor(() -> va.currentScreen == DialogManager.getInstance() && DialogManager.itemGroups[0].size() == 1
                && va.activeOverlay == null);
    }

    /** The phone's editor that a field's "Nhập" opened: the text typed and its "OK" chosen. */
    private static void typeInEditor(final String text) throws Exception {
        // The platform TextBox that "Nhập" opened.
        Host.waitFor(() -> Host.shown() instanceof TextBox);
        final TextBox box = (TextBox) Host.shown();
        Host.onEventThread(() -> {
            try {
                box.setString(text);
                // getCommands and getCommandListener are not public, so they are called through
                // hidden; the listener receives the "OK" command as if it had been chosen.
                Vector commands = (Vector) hidden(box, "getCommands");
                for (int i = 0; i < commands.size(); i++) {
                    Command command = (Command) commands.elementAt(i);
                    if (command.getLabel().equals("OK")) {
                        ((CommandListener) hidden(box, "getCommandListener")).commandAction(command, box);
                    }
                }
            } catch (Exception e) {
                // A Runnable cannot throw checked exceptions; onEventThread rethrows this
                // RuntimeException on the test thread.
                throw new RuntimeException(e);
            }
        });
        // Returns only when the game canvas is current again.
        Host.waitFor(() -> Host.shown() == GameCanvas2.instance);
    }

    private static Object hidden(Displayable displayable, String getter) throws Exception {
        // getDeclaredMethod on Displayable finds only methods declared in Displayable itself.
        Method method = Displayable.class.getDeclaredMethod(getter);
        method.setAccessible(true);
        return method.invoke(displayable);
    }

    /** GameMidlet2 shown again after it ended (its state is kept: one GameMidlet2 serves all the tests). */
    private static void resume() throws Exception {
        // Starts GameMidlet2 again and closes any dialogs left open.
        PortalServer.startGameMidlet2();
        PortalServer.closeDialogs();
    }
}
