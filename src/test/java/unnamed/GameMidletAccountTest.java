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

    private static void onLoginScreen() throws Exception {
        MidletServer.loggedIn("midletbase", "base1");
        MidletServer.run(() -> Game.lobby.show());
    }

    @Test
    public void registersThenLogsIn() throws Exception {
        onLoginScreen();
        MidletServer.run(() -> {
            new OpenMainMenuAction(Game.lobby).execute(); // Menu, "Đăng ký": the register form
            Game.lobby.usernameField.setText("midletnew");
            Game.lobby.passwordField.setText("pass1");
            Game.lobby.confirmPasswordField.setText("pass1");
            new RegisterSubmitAction(Game.lobby).execute();
        });
        MidletServer.waitForDialog("Để đăng ký với tên midletnew");
        MidletServer.run(() -> {
            Game.messageDialog.rightCommand.task.execute(); // "Đồng ý"
        });
        MidletServer.waitForDialog("Đăng ký thành công");
        assertTrue(MidletServer.start().isRegistered("midletnew"));
        MidletServer.run(() -> {
            Game.messageDialog.rightCommand.task.execute(); // "OK": the form again
            new OpenOfflineMenuAction(Game.lobby).execute(); // Menu, "Đăng nhập"
            Game.lobby.reload();
        });
        Host.waitFor(() -> Game.currentScreen == Game.roomScreen && "midletnew".equals(GameMidlet.localPlayer.name));
        assertEquals(100000, GameMidlet.localPlayer.rank);
    }

    @Test
    public void refusesAnEmptyFieldAWrongPasswordAndATakenName() throws Exception {
        onLoginScreen();
        MidletServer.run(() -> {
            Game.lobby.usernameField.setText("midletbase");
            Game.lobby.passwordField.setText("");
            Game.lobby.reload();
        });
        assertEquals("Bạn chưa nhập tên tài khoản hoặc mật khẩu", MidletServer.dialogText());
        MidletServer.run(() -> {
            Game.lobby.passwordField.setText("wrong1");
            Game.lobby.reload();
        });
        MidletServer.waitForDialog("Sai mật khẩu.");
        assertTrue(Game.currentScreen == Game.lobby);
        MidletServer.run(() -> {
            Game.clearDialogs();
            new OpenMainMenuAction(Game.lobby).execute(); // "Đăng ký", a name that is taken
            Game.lobby.passwordField.setText("other1");
            Game.lobby.confirmPasswordField.setText("other1");
            new RegisterSubmitAction(Game.lobby).execute();
            Game.messageDialog.rightCommand.task.execute(); // "Đồng ý"
        });
        MidletServer.waitForDialog("Game ID này đã bị người khác sử dụng.");
        MidletServer.run(() -> {
            Game.clearDialogs();
            new OpenOfflineMenuAction(Game.lobby).execute();
        });
        MidletServer.loggedIn("midletbase", "base1");
    }

    @Test
    public void connectsAgainOverTheChosenNetwork() throws Exception {
        onLoginScreen();
        MidletServer.run(() -> {
            Game.lobby.usernameField.setText("midletbase");
            Game.lobby.passwordField.setText("base1");
            new NetworkTypeMenuAction(Game.lobby).execute(); // "Trạng thái kết nối": GPRS, Wifi
            ((TaskEntry) Game.menu.items.elementAt(1)).task.execute();
        });
        assertTrue(Game.wifiEnabled);
        MidletServer.run(() -> {
            ((TaskEntry) Game.menu.items.elementAt(0)).task.execute();
            Game.closeMenu();
        });
        assertFalse(Game.wifiEnabled);
        final gameserver.GameServer server = MidletServer.start();
        Host.waitFor(() -> GameSocket.getInstance().key != null); // a moment after the connection opened
        final byte[] oldKey = (byte[]) GameSocket.getInstance().key.clone();
        final Thread reader = GameSocket.getInstance().readThread;
        GameSocket.getInstance().close();
        Host.waitFor(() -> !server.isOnline("midletbase") && !reader.isAlive());
        final int port = GameMidlet.serverPort;
        java.net.ServerSocket free = new java.net.ServerSocket(0);
        GameMidlet.serverPort = free.getLocalPort(); // no server there: the player is told
        free.close();
        try {
            MidletServer.press(-5); // "Đăng nhập"
            MidletServer.waitForDialog("Xin hãy thoát game và đăng nhập lại sau.");
        } finally {
            GameMidlet.serverPort = port;
        }
        MidletServer.run(() -> {
            Game.clearDialogs();
            Game.lobby.reload(); // "Đang kết nối": connects, gets a key, logs in
        });
        Host.waitFor(() -> Game.currentScreen == Game.roomScreen && server.isOnline("midletbase"));
        Host.waitFor(() -> GameSocket.getInstance().key != null);
        assertTrue(GameSocket.getInstance().connected);
        assertFalse(java.util.Arrays.equals(oldKey, GameSocket.getInstance().key));
    }

    @Test
    public void changesThePasswordFromTheMenu() throws Exception {
        MidletServer.loggedIn("midletchanger", "first1");
        MidletServer.run(() -> {
            new OwnerShowAction(Game.roomScreen).execute(); // Menu, "Đổi mật khẩu"
            String[] texts = {"first1", "second2", "second2"};
            for (int i = 0; i < texts.length; i++) {
                GameState.getInstance().current.setText(texts[i]);
                Game.keys[8] = true; // down to the next field
                GameState.getInstance().handleInput();
            }
            GameState.getInstance().rightCommand.task.execute(); // "Xong"
        });
        MidletServer.waitForDialog("Đổi mật khẩu thành công.");
        MidletServer.loggedIn("midletbase", "base1");
        MidletServer.loggedIn("midletchanger", "second2");
    }

    @Test
    public void showsTheQuestionsTheTermsAndTheHotline() throws Exception {
        onLoginScreen();
        MidletServer.run(() -> {
            new RunTaskAction(Game.lobby).execute(); // "Câu hỏi thường gặp"
        });
        Host.waitFor(() -> Game.currentScreen == FriendScreen.getInstance() && Game.activeDialog == null);
        assertTrue(FriendScreen.getInstance().view == Game.lobby);
        MidletServer.run(() -> {
            FriendScreen.getInstance().centerCommand.task.execute(); // "Đóng"
            new ViewTermsAction(Game.lobby).execute(); // the register dialog's "Xem"
        });
        Host.waitFor(() -> Game.currentScreen == FriendScreen.getInstance() && Game.activeDialog == null);
        MidletServer.run(() -> {
            FriendScreen.getInstance().centerCommand.task.execute();
        });
    }

    @Test
    public void theHotlineIsAskedForWhileConnectedThenDialled() throws Exception {
        onLoginScreen();
        MidletServer.run(() -> Game.lobby.phoneNumber = "");
        MidletServer.press(-6); // Menu
        MidletServer.choose("Gọi Hotline");
        MidletServer.waitForDialog("Hotline: 19001234");
        assertTrue(Game.currentScreen == Game.lobby);
        assertEquals("19001234", Game.lobby.phoneNumber);
        MidletServer.press(-5); // "OK"
        MidletServer.press(-6);
        MidletServer.choose("Gọi Hotline"); // dialled: nothing asked, nothing to wait for
        Thread.sleep(300);
        assertTrue(Game.activeDialog == null && Game.currentScreen == Game.lobby);
    }

    @Test
    public void theForgottenPasswordIsAskedForByNameAndAnswered() throws Exception {
        onLoginScreen();
        MidletServer.press('#'); // the name box over the login screen; "Đóng" takes it away
        Host.waitFor(() -> Game.activeDialog == Game.dialog);
        assertTrue(Game.currentScreen == Game.lobby);
        MidletServer.press(-6);
        Host.waitFor(() -> Game.activeDialog == null && Game.currentScreen == Game.lobby);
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
        Host.waitFor(() -> Game.activeDialog == null && Game.currentScreen == Game.lobby);
    }

    @Test
    public void rememberPasswordStaysOffUntilSet() throws Exception {
        onLoginScreen();
        try {
            restart();
            assertFalse(Game.lobby.optionChecked);
            assertEquals("", Game.lobby.passwordField.getText());
            String name = Game.lobby.usernameField.getText();
            MidletServer.press('*'); // "Nhớ mật khẩu", typed into no field
            Host.waitFor(() -> Game.lobby.optionChecked);
            assertEquals(name, Game.lobby.usernameField.getText());
            assertEquals("", Game.lobby.passwordField.getText());
            MidletServer.run(() -> Game.lobby.passwordField.setText("base1"));
            MidletServer.run(() -> Game.lobby.refresh());
            restart();
            assertTrue(Game.lobby.optionChecked);
            assertEquals("base1", Game.lobby.passwordField.getText());
            MidletServer.press('*');
            Host.waitFor(() -> !Game.lobby.optionChecked);
            MidletServer.run(() -> Game.lobby.refresh());
        } finally {
            MidletServer.startGameMidlet();
        }
    }

    /** The program left by its menu's "Thoát" (first "Không", then "Có") and started again. */
    private static void restart() throws Exception {
        MidletServer.press(-6);
        MidletServer.choose("Thoát");
        MidletServer.waitForDialog("Bạn có muốn thoát không?");
        MidletServer.press(-7); // "Không": the dialog goes
        Host.waitFor(() -> Game.activeDialog == null && Game.currentScreen == Game.lobby);
        MidletServer.press(-6);
        MidletServer.choose("Thoát");
        MidletServer.waitForDialog("Bạn có muốn thoát không?");
        MidletServer.press(-6); // "Có"
        Host.waitFor(() -> Host.shown() != GameCanvas.instance);
        MidletServer.startGameMidlet();
    }

    @Test
    public void leavesForTheUpdatePageAndExits() throws Exception {
        onLoginScreen();
        try {
            MidletServer.press(-6);
            MidletServer.choose("Cập nhật game"); // the page, and the program ends
            Host.waitFor(() -> Host.shown() != GameCanvas.instance);
            MidletServer.startGameMidlet();
            MidletServer.press(-6);
            MidletServer.choose("Thoát");
            MidletServer.waitForDialog("Bạn có muốn thoát không?");
            MidletServer.press(-6); // "Có"
            Host.waitFor(() -> Host.shown() != GameCanvas.instance);
        } finally {
            MidletServer.startGameMidlet();
        }
    }
}
