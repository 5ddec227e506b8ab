/*
 * Drives GameMidlet's account features through its login screen's action objects, key presses and
 * menu choices, and checks both the dialogs it shows and the server's state. Most tests start from
 * onLoginScreen, which logs the base account in and then shows the login screen. Steps that change
 * the program's state run inside MidletServer.run, and results that depend on a server reply are
 * awaited with waitForDialog or Host.waitFor. Tests that end the program start it again in
 * finally, and tests that change the login restore the base account's login before they end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import calrarel.Host;

/**
 * GameMidlet's account jobs against the stand-in, through its login screen's actions and its games menu: register,
 * log in (and the mistakes it checks), connect again, the connection type, change password, the questions, the
 * terms, the hotline, and the entries that leave the program (update, exit).
 */
public class GameMidletAccountTest {

    /**
     * Logs in first, so each test starts connected and with a known user, and then returns to the
     * login screen.
     */
    private static void onLoginScreen() throws Exception {
        MidletServer.loggedIn("midletbase", "base1");
        MidletServer.run(() -> Game.loginScreen.show());
    }

    @Test
    public void registersThenLogsIn() throws Exception {
        onLoginScreen();
        MidletServer.run(() -> {
            new OpenMainMenuAction(Game.loginScreen).execute(); // Menu, "Đăng ký": the register form
            Game.loginScreen.usernameField.setText("midletnew");
            Game.loginScreen.passwordField.setText("pass1");
            Game.loginScreen.confirmPasswordField.setText("pass1");
            new RegisterSubmitAction(Game.loginScreen).execute();
        });
        // The confirmation naming the new user must appear before its right command is run.
        MidletServer.waitForDialog("Để đăng ký với tên midletnew");
        MidletServer.run(() -> {
            Game.messageDialog.rightCommand.task.execute(); // "Đồng ý"
        });
        MidletServer.waitForDialog("Đăng ký thành công");
        // Checked on the server that start() returns, not only on the client's screen.
        assertTrue(MidletServer.start().isRegistered("midletnew"));
        MidletServer.run(() -> {
            Game.messageDialog.rightCommand.task.execute(); // "OK": the form again
            new OpenOfflineMenuAction(Game.loginScreen).execute(); // Menu, "Đăng nhập"
            Game.loginScreen.login();
        });
        Host.waitFor(() -> Game.currentScreen == Game.mainMenu && "midletnew".equals(GameMidlet.localPlayer.name));
        // A newly registered account must report 100000 money to the client.
        assertEquals(100000, GameMidlet.localPlayer.money);
    }

    @Test
    public void refusesAnEmptyFieldAWrongPasswordAndATakenName() throws Exception {
        onLoginScreen();
        MidletServer.run(() -> {
            Game.loginScreen.usernameField.setText("midletbase");
            Game.loginScreen.passwordField.setText("");
            Game.loginScreen.login();
        });
        // Read at once, with no wait: the empty password is refused inside login() itself.
        assertEquals("Bạn chưa nhập tên tài khoản hoặc mật khẩu", MidletServer.dialogText());
        MidletServer.run(() -> {
            Game.loginScreen.passwordField.setText("wrong1");
            Game.loginScreen.login();
        });
        // A wrong password needs the server's answer, so this waits; the program stays on the
        // login screen.
        MidletServer.waitForDialog("Sai mật khẩu.");
        assertTrue(Game.currentScreen == Game.loginScreen);
        MidletServer.run(() -> {
            Game.clearDialogs();
            // The username field still holds "midletbase" from above, so the registration reuses a
            // name that is taken.
            new OpenMainMenuAction(Game.loginScreen).execute(); // "Đăng ký", a name that is taken
            Game.loginScreen.passwordField.setText("other1");
            Game.loginScreen.confirmPasswordField.setText("other1");
            new RegisterSubmitAction(Game.loginScreen).execute();
            Game.messageDialog.rightCommand.task.execute(); // "Đồng ý"
        });
        MidletServer.waitForDialog("Game ID này đã bị người khác sử dụng.");
        MidletServer.run(() -> {
            Game.clearDialogs();
            new OpenOfflineMenuAction(Game.loginScreen).execute();
        });
        // Restores the base account's login after the failed attempts.
        MidletServer.loggedIn("midletbase", "base1");
    }

    @Test
    public void connectsAgainOverTheChosenNetwork() throws Exception {
        onLoginScreen();
        MidletServer.run(() -> {
            Game.loginScreen.usernameField.setText("midletbase");
            Game.loginScreen.passwordField.setText("base1");
            new NetworkTypeMenuAction(Game.loginScreen).execute(); // "Trạng thái kết nối": GPRS, Wifi
            ((TaskEntry) Game.menu.items.elementAt(1)).task.execute();
        });
        // The second menu entry turns wifiEnabled on; the first entry, chosen next, turns it off
        // again.
        assertTrue(Game.wifiEnabled);
        MidletServer.run(() -> {
            ((TaskEntry) Game.menu.items.elementAt(0)).task.execute();
            Game.closeMenu();
        });
        assertFalse(Game.wifiEnabled);
        final gameserver.GameServer server = MidletServer.start();
        Host.waitFor(() -> GameSocket.getInstance().key != null); // a moment after the connection opened
        // Cloned, so the comparison at the end is not made against the same array object.
        final byte[] oldKey = (byte[]) GameSocket.getInstance().key.clone();
        final Thread reader = GameSocket.getInstance().readThread;
        GameSocket.getInstance().close();
        // Waits for both the server to drop the player and the read thread to end, so the next
        // login begins from a closed connection.
        Host.waitFor(() -> !server.isOnline("midletbase") && !reader.isAlive());
        final int port = GameMidlet.serverPort;
        // Port 0 yields a free port; closing the socket leaves nothing listening there, so the
        // connection attempt fails.
        java.net.ServerSocket free = new java.net.ServerSocket(0);
        GameMidlet.serverPort = free.getLocalPort(); // no server there: the player is told
        free.close();
        try {
            MidletServer.press(-5); // "Đăng nhập"
            MidletServer.waitForDialog("Xin hãy thoát game và đăng nhập lại sau.");
        } finally {
            // The real port is restored in finally, even if the dialog never appears.
            GameMidlet.serverPort = port;
        }
        MidletServer.run(() -> {
            Game.clearDialogs();
            Game.loginScreen.login(); // "Đang kết nối": connects, gets a key, logs in
        });
        Host.waitFor(() -> Game.currentScreen == Game.mainMenu && server.isOnline("midletbase"));
        Host.waitFor(() -> GameSocket.getInstance().key != null);
        assertTrue(GameSocket.getInstance().connected);
        // The new connection must have received a key that differs from the old one.
        assertFalse(java.util.Arrays.equals(oldKey, GameSocket.getInstance().key));
    }

    @Test
    public void changesThePasswordFromTheMenu() throws Exception {
        MidletServer.loggedIn("midletchanger", "first1");
        MidletServer.run(() -> {
            new OwnerShowAction(Game.mainMenu).execute(); // Menu, "Đổi mật khẩu"
            String[] texts = {"first1", "second2", "second2"};
            for (int i = 0; i < texts.length; i++) {
                GameState.getInstance().current.setText(texts[i]);
                // Each pass fills the focused field and then sets the down key before handleInput,
                // which moves to the next field: old password, new password, confirmation.
                Game.keys[8] = true; // down to the next field
                GameState.getInstance().handleInput();
            }
            GameState.getInstance().rightCommand.task.execute(); // "Xong"
        });
        MidletServer.waitForDialog("Đổi mật khẩu thành công.");
        // Logging in as another account and then with the new password shows that the change
        // reached the server.
        MidletServer.loggedIn("midletbase", "base1");
        MidletServer.loggedIn("midletchanger", "second2");
    }

    @Test
    public void showsTheQuestionsTheTermsAndTheHotline() throws Exception {
        onLoginScreen();
        MidletServer.run(() -> {
            new RunTaskAction(Game.loginScreen).execute(); // "Câu hỏi thường gặp"
        });
        Host.waitFor(() -> Game.currentScreen == FriendScreen.getInstance() && Game.activeDialog == null);
        // The help screen keeps the login screen as its view.
        assertTrue(FriendScreen.getInstance().view == Game.loginScreen);
        MidletServer.run(() -> {
            FriendScreen.getInstance().centerCommand.task.execute(); // "Đóng"
            new ViewTermsAction(Game.loginScreen).execute(); // the register dialog's "Xem"
        });
        Host.waitFor(() -> Game.currentScreen == FriendScreen.getInstance() && Game.activeDialog == null);
        MidletServer.run(() -> {
            FriendScreen.getInstance().centerCommand.task.execute();
        });
    }

    @Test
    public void theHotlineIsAskedForWhileConnectedThenDialled() throws Exception {
        onLoginScreen();
        // Emptied, so the first "Gọi Hotline" has to ask the server for the number.
        MidletServer.run(() -> Game.loginScreen.phoneNumber = "");
        MidletServer.press(-6); // Menu
        MidletServer.choose("Gọi Hotline");
        MidletServer.waitForDialog("Hotline: 19001234");
        assertTrue(Game.currentScreen == Game.loginScreen);
        // The answer is stored on the login screen, which is why the second choice dials at once
        // and asks nothing.
        assertEquals("19001234", Game.loginScreen.phoneNumber);
        MidletServer.press(-5); // "OK"
        MidletServer.press(-6);
        MidletServer.choose("Gọi Hotline"); // dialled: nothing asked, nothing to wait for
        // With no dialog to wait for, a fixed pause gives any unexpected dialog time to appear
        // before the check.
        Thread.sleep(300);
        assertTrue(Game.activeDialog == null && Game.currentScreen == Game.loginScreen);
    }

    @Test
    public void theForgottenPasswordIsAskedForByNameAndAnswered() throws Exception {
        onLoginScreen();
        MidletServer.press('#'); // the name box over the login screen; "Đóng" takes it away
        Host.waitFor(() -> Game.activeDialog == Game.dialog);
        assertTrue(Game.currentScreen == Game.loginScreen);
        // The left soft key here is "Đóng" for the name box.
        MidletServer.press(-6);
        Host.waitFor(() -> Game.activeDialog == null && Game.currentScreen == Game.loginScreen);
        MidletServer.press(-6); // Menu
        MidletServer.choose("Quên mật khẩu");
        Host.waitFor(() -> Game.activeDialog == Game.dialog);
        String name = "midletbase";
        for (int i = 0; i < name.length(); i++) {
            MidletServer.press(name.charAt(i));
        }
        MidletServer.press(-5); // "OK": 72 (4, name), answered by the SMS to send
        MidletServer.waitForDialog("lấy lại mật khẩu của midletbase");
        MidletServer.press(-7); // "Đóng"
        Host.waitFor(() -> Game.activeDialog == null && Game.currentScreen == Game.loginScreen);
    }

    @Test
    public void rememberPasswordStaysOffUntilSet() throws Exception {
        onLoginScreen();
        try {
            // After a restart, remember-password must be off and the password field empty.
            restart();
            assertFalse(Game.loginScreen.rememberPassword);
            assertEquals("", Game.loginScreen.passwordField.getText());
            String name = Game.loginScreen.usernameField.getText();
            MidletServer.press('*'); // "Nhớ mật khẩu", typed into no field
            Host.waitFor(() -> Game.loginScreen.rememberPassword);
            // The '*' toggle must leave the name field unchanged.
            assertEquals(name, Game.loginScreen.usernameField.getText());
            assertEquals("", Game.loginScreen.passwordField.getText());
            MidletServer.run(() -> Game.loginScreen.passwordField.setText("base1"));
            MidletServer.run(() -> Game.loginScreen.refresh());
            // Now the restart must bring back the option set and "base1" in the password field.
            restart();
            assertTrue(Game.loginScreen.rememberPassword);
            assertEquals("base1", Game.loginScreen.passwordField.getText());
            MidletServer.press('*');
            Host.waitFor(() -> !Game.loginScreen.rememberPassword);
            MidletServer.run(() -> Game.loginScreen.refresh());
        } finally {
            // Always starts the program again, so later tests find it running even after a failed
            // assertion.
            MidletServer.startGameMidlet();
        }
    }

    /** The program left by its menu's "Thoát" (first "Không", then "Có") and started again. */
    private static void restart() throws Exception {
        // The first pass answers "Không", to show the dialog closes and the login screen remains.
        MidletServer.press(-6);
        MidletServer.choose("Thoát");
        MidletServer.waitForDialog("Bạn có muốn thoát không?");
        MidletServer.press(-7); // "Không": the dialog goes
        Host.waitFor(() -> Game.activeDialog == null && Game.currentScreen == Game.loginScreen);
        MidletServer.press(-6);
        MidletServer.choose("Thoát");
        MidletServer.waitForDialog("Bạn có muốn thoát không?");
        MidletServer.press(-6); // "Có"
        // The program has ended once the host shows something other than its canvas.
        Host.waitFor(() -> Host.shown() != GameCanvas.instance);
        MidletServer.startGameMidlet();
    }

    @Test
    public void leavesForTheUpdatePageAndExits() throws Exception {
        onLoginScreen();
        try {
            MidletServer.press(-6);
            // Choosing update also ends the program, so it is started again before the exit is
            // tried.
            MidletServer.choose("Cập nhật game"); // the page, and the program ends
            Host.waitFor(() -> Host.shown() != GameCanvas.instance);
            MidletServer.startGameMidlet();
            MidletServer.press(-6);
            MidletServer.choose("Thoát");
            MidletServer.waitForDialog("Bạn có muốn thoát không?");
            MidletServer.press(-6); // "Có"
            Host.waitFor(() -> Host.shown() != GameCanvas.instance);
        } finally {
            // Started again whatever happened, as in rememberPasswordStaysOffUntilSet.
            MidletServer.startGameMidlet();
        }
    }
}
