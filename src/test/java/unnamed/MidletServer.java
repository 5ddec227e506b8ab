package unnamed;

import java.io.IOException;

import gameserver.Frame;
import gameserver.GameServer;
import gameserver.TestClient;

import javax.microedition.rms.RecordStore;

import calrarel.CalraRel;
import calrarel.Host;

/** The server stand-in for GameMidlet's tests (the one PortalServer starts), and GameMidlet started against it. */
public final class MidletServer {
    /**
     * addRecord appends a new record each time, so the address is written only once per run.
     */
    private static boolean addressSet;

    private MidletServer() {
    }

    public static synchronized GameServer start() throws Exception {
        // The same server as the portals' tests.
        GameServer server = PortalServer.start();
        if (!addressSet) {
            // GameMidlet's setting, as GameNetwork.saveServerAddress writes it
            RecordStore store = CalraRel.openRecordStore("vtTLIP", true, "dt");
            byte[] address = ("127.0.0.1:" + server.port()).getBytes();
            store.addRecord(address, 0, address.length);
            store.closeRecordStore();
            addressSet = true;
        }
        return server;
    }

    /** GameMidlet chosen in the launcher, once (again when it ended), at its login screen. */
    public static synchronized void startGameMidlet() throws Exception {
        start();
        Host.onEventThread(() -> { }); // after the event thread's work (the statics of an ended program cleaned)
        // Never started, or ended (its statics cleaned): started anew from launcher entry 0.
        if (GameMidlet.instance == null) {
            CalraRel.instance.start(0);
        } else {
            Host.onEventThread(() -> {
                // Shown again only when another program was chosen since, or when its canvas is
                // not on the display.
                if (CalraRel.current != GameMidlet.instance || Host.shown() != GameCanvas.instance) {
                    CalraRel.current = GameMidlet.instance;
                    GameMidlet.instance.startApp();
                }
            });
            // started before, by another test: it leaves its table and shows the login screen again
            Host.waitFor(() -> Host.shown() == GameCanvas.instance && Game.currentScreen != null);
            leaveTable();
            Host.onEventThread(() -> {
                Game.clearDialogs();
                Game.loginScreen.show();
            });
        }
        Host.waitFor(() -> Game.loginScreen != null && Game.currentScreen == Game.loginScreen
                && Host.shown() == GameCanvas.instance);
    }

    /** The text of GameMidlet's message dialog when it is shown, or "". */
    public static String dialogText() {
        // "" while any other dialog is active, or while the message dialog has no lines.
        if (Game.activeDialog != Game.messageDialog || Game.messageDialog.lines == null) {
            return "";
        }
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < Game.messageDialog.lines.length; i++) {
            // Each line is trimmed and joined by one space: ["Ok  ", " go"] gives "Ok go".
            text.append(i > 0 ? " " : "").append(Game.messageDialog.lines[i].trim());
        }
        return text.toString();
    }

    /** Waits for a dialog whose text contains that. */
    public static void waitForDialog(final String part) throws InterruptedException {
        try {
            Host.waitFor(() -> dialogText().indexOf(part) >= 0);
        } catch (AssertionError e) {
            // Thrown again with the text actually shown, so a failure tells what came instead.
            throw new AssertionError("no dialog \"" + part + "\", but \"" + dialogText() + "\"");
        }
    }

    /** Closes the dialog or menu that is open. */
    public static void closeDialogs() throws Exception {
        Host.onEventThread(() -> Game.clearDialogs());
    }

    /**
     * A key pressed and released on GameMidlet's canvas (its code: -6 left soft key, -7 right, -5 fire, -1 up,
     * -2 down, -3 left, -4 right, or '*', '#' and the keys that type); waits for the main loop to take an arrow or a soft key.
     */
    public static void press(final int keyCode) throws Exception {
        run(() -> {
            GameCanvas.instance.keyPressed(keyCode);
            GameCanvas.instance.keyReleased(keyCode);
        });
        // Each soft key, fire and arrow code has a slot in Game.keys (for example, -6 is slot 12).
        // The wait lasts until the main loop has cleared that slot. For the right soft key (13),
        // when key release is in use, it also waits until its release flag is cleared. Typing keys
        // are not waited for.
        int[] codes = {-6, -7, -5, -1, -2, -3, -4};
        int[] keys = {12, 13, 5, 2, 8, 4, 6};
        for (int i = 0; i < codes.length; i++) {
            final int key = keys[i];
            if (codes[i] == keyCode) {
                // null: the program ended
                Host.waitFor(() -> Game.keys == null || !Game.keys[key] && (key != 13 || !Game.useKeyRelease || !Game.keysReleased[13]));
            }
        }
    }

    /** The entry of that name in the menu shown, chosen by the keys (down to it, then fire). */
    public static void choose(final String name) throws Exception {
        Host.waitFor(() -> Game.menu.active);
        // Gives up after as many downs as the menu has entries, when the name is never selected.
        for (int i = 0; !name.equals(((TaskEntry) Game.menu.items.elementAt(Game.menu.selected)).name); i++) {
            if (i == Game.menu.items.size()) {
                throw new AssertionError("no " + name + " in the menu");
            }
            press(-2);
        }
        press(-5);
    }

    /** The main menu (of the games menu) shown; its entry of that index chosen by the keys: right to it, then fire. */
    public static void chooseOnMainMenu(final int index) throws Exception {
        // The main menu, out of games mode, before the arrows count its entries.
        run(() -> {
            Game.clearDialogs();
            Game.mainMenu.onShow();
            MainMenuScreen.leaveGamesMode(Game.mainMenu, false);
        });
        while (MainMenuScreen.getSelectedIndex(Game.mainMenu) != index) {
            press(-4);
        }
        press(-5); // "Chọn"
    }

    /** Runs on the host's event thread (the screens' actions run there, as keys do). */
    public static void run(Runnable runnable) throws Exception {
        Host.onEventThread(runnable);
    }

    /**
     * GameMidlet logged in under that name, at its games menu (the screen the login reply leads to): registered
     * first through its register form when the stand-in doesn't know the name, then logged in through its login
     * form (again when it is logged in under another name); it leaves the table it sits at. A new connection's
     * key has come (the requests after it are sent encoded).
     */
    public static synchronized void loggedIn(final String name, final String password) throws Exception {
        final GameServer server = start();
        // Started only when never started, without a login screen, or not on the display.
        if (GameMidlet.instance == null || Game.loginScreen == null || Host.shown() != GameCanvas.instance) {
            startGameMidlet();
        }
        leaveTable();
        closeDialogs();
        // Already online under that name: only the games menu is shown again.
        if (GameMidlet.localPlayer != null && name.equals(GameMidlet.localPlayer.name) && server.isOnline(name)) {
            run(() -> Game.mainMenu.onShow());
        } else {
            if (!server.isRegistered(name)) {
                run(() -> {
                    Game.loginScreen.show();
                    new OpenMainMenuAction(Game.loginScreen).execute(); // "Đăng ký"
                    Game.loginScreen.usernameField.setText(name);
                    Game.loginScreen.passwordField.setText(password);
                    Game.loginScreen.confirmPasswordField.setText(password);
                    new RegisterSubmitAction(Game.loginScreen).execute();
                    Game.messageDialog.rightCommand.task.execute(); // "Đồng ý"
                });
                // Waited for outside the event thread, because the reply comes from the server.
                waitForDialog("Đăng ký thành công");
            }
            run(() -> {
                // This drops the registration dialog before the login form shows.
                Game.clearDialogs();
                Game.loginScreen.show();
                new OpenOfflineMenuAction(Game.loginScreen).execute(); // "Đăng nhập"
                Game.loginScreen.usernameField.setText(name);
                Game.loginScreen.passwordField.setText(password);
                Game.loginScreen.login();
            });
        }
        // The key must have come too: the requests that tests send next are encoded with it.
        Host.waitFor(() -> Game.currentScreen == Game.mainMenu && Game.activeDialog == null
                && GameMidlet.localPlayer != null && name.equals(GameMidlet.localPlayer.name)
                && server.isOnline(name) && GameSocket.getInstance().key != null);
    }

    /** Leaves the table GameMidlet sits at (its "Thoát", "Có"), if it sits at one, and waits for the room's tables. */
    public static void leaveTable() throws Exception {
        if (BaseScreen.board == null) {
            return;
        }
        run(() -> {
            Game.clearDialogs();
            // Checked again on the event thread: the board may have gone since the first check.
            if (BaseScreen.board != null) {
                BaseScreen.board.exitCommand.task.execute();
                Game.messageDialog.leftCommand.task.execute(); // "Có"
            }
        });
        // Back at the room's table list, with no dialog.
        Host.waitFor(() -> Game.currentScreen == GameSession.getInstance() && Game.activeDialog == null);
    }

    /** GameMidlet (logged in) at the tables of the first room of that game: the game chosen, the room's "Vào". */
    public static void inRoom(final int gameMode) throws Exception {
        leaveTable();
        closeDialogs();
        run(() -> {
            Game.mainMenu.onShow();
            Bank.getInstance().chooseGame(gameMode);
        });
        // The room list has come and no dialog covers it.
        Host.waitFor(() -> Game.currentScreen == RoomListScreen.getInstance() && GameMidlet.gameMode == gameMode
                && RoomListScreen.getInstance().rooms.size() > 1 && Game.activeDialog == null);
        // "Vào": the first room, chosen when the list came
        run(() -> RoomListScreen.getInstance().rightCommand.task.execute());
        Host.waitFor(() -> Game.currentScreen == GameSession.getInstance() && GameSession.getInstance().roomId == 1
                && Game.activeDialog == null);
    }

    /**
     * GameMidlet (logged in: loggedIn) at an empty table of the first room of that game (GUIDE.md's mode), as its
     * own screens get there: the game chosen (6 -> 61, then the rooms 6), the first room ("Vào": 7 -> 71), the
     * first table no one sits at (chosen in the list, "Vào": 17 -> 8). GameMidlet is its owner; the table is
     * BaseScreen.roomId / BaseScreen.tableId, the screen BaseScreen.board (GameNetwork.table of that game).
     */
    public static synchronized void atTable(final int gameMode) throws Exception {
        inRoom(gameMode);
        // The table list is private to GameSession.
        final java.lang.reflect.Field list = GameSession.class.getDeclaredField("tables");
        list.setAccessible(true);
        final int[] chosen = {-1};
        run(() -> {
            try {
                java.util.Vector tables = (java.util.Vector) list.get(GameSession.getInstance());
                // For each table before the first empty one, the down key is set and the list
                // moves one entry. At the empty one, no key is set, so the selection stays there.
                // For example, with tables 0 and 1 taken and 2 empty, two downs select index 2.
                for (int i = 0; i < tables.size() && chosen[0] == -1; i++) {
                    ItemEntry table = (ItemEntry) tables.elementAt(i);
                    if (table.players == 0 && !table.locked && !table.playing) {
                        chosen[0] = table.number;
                    }
                    // the key down, as the list takes it
                    Game.keys[8] = chosen[0] == -1;
                    GameSession.getInstance().handleInput();
                }
                // "Vào" is executed even when no table was chosen; the check after the run fails
                // the test then.
                GameSession.getInstance().rightCommand.task.execute(); // "Vào"
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        });
        // Checked after the event thread's run, which filled chosen.
        if (chosen[0] == -1) {
            throw new AssertionError("no empty table in room 1 of game " + gameMode);
        }
        Host.waitFor(() -> BaseScreen.board != null && Game.currentScreen == BaseScreen.board
                && BaseScreen.board == GameNetwork.table && BaseScreen.tableId == chosen[0]
                && Game.activeDialog == null);
    }

    /** A raw player's request: a text field is written as UTF, a number as a byte. */
    public static void send(TestClient player, int command, Object... fields) throws IOException {
        Frame frame = new Frame(command);
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] instanceof String) {
                frame.out.writeUTF((String) fields[i]);
            } else {
                // Every field that is not a String must be a Number.
                frame.out.writeByte(((Number) fields[i]).intValue());
            }
        }
        player.send(frame);
    }

    /**
     * A raw GameMidlet connection (TestClient(port, 1)) logged in under that name (password "pw" + name): registered
     * (2 -> 45) when new, logged in (1 -> 3: his id goes to id[0]), the game chosen (6 -> 61).
     */
    public static TestClient player(String name, int mode, int[] id) throws Exception {
        // Each call opens a new raw connection; the caller closes it.
        TestClient player = new TestClient(start().port(), 1);
        Thread.sleep(100); // the stand-in decodes with the key from a moment after it sent it
        if (!start().isRegistered(name)) {
            send(player, 2, name, "pw" + name);
            player.receive(45);
        }
        // The login reply (3) begins with the player's id as an int.
        send(player, 1, name, "pw" + name, "2.1.5");
        id[0] = player.receive(3).in.readInt();
        send(player, 6, mode);
        player.receive(61);
        return player;
    }

    /**
     * A second player (player()) at GameMidlet's table (17 -> 8) and ready (20 (1) -> 19): GameMidlet has seen him
     * sit down and get ready. Frames still unread are the player's to read.
     */
    public static TestClient joinedBy(String name) throws Exception {
        final int[] id = new int[1];
        TestClient player = player(name, GameMidlet.gameMode, id);
        send(player, 17, BaseScreen.roomId, BaseScreen.tableId, "");
        player.receive(8);
        send(player, 20, BaseScreen.roomId, BaseScreen.tableId, 1);
        player.receive(19);
        // Both conditions are needed: the player must appear in the table's list and must also be
        // marked ready.
        Host.waitFor(() -> BaseScreen.findPlayer(id[0]) != null && BaseScreen.findPlayer(id[0]).ready);
        return player;
    }

    /** GameMidlet, the table's owner, starts the game ("Bắt đầu": 20 (2)); the games handler of the mode deals. */
    public static void startTable() throws Exception {
        run(() -> {
            Game.clearDialogs();
            BaseScreen.board.startCommand.task.execute();
        });
    }
}
