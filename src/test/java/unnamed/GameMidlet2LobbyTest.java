/*
 * Checks GameMidlet2's lobby screens by driving the app on its event thread through Host while
 * TestClient connections to PortalServer.server act as other players. The helpers log such a
 * client in and pick its game (player, inRoomList, lockedBy), seat it (join), and move the app's
 * own session with keys or direct task calls (inRoom, menu, choose, type). Each check then polls
 * app state with Host.waitFor until a condition holds. The app's side begins each test with
 * PortalServer.loggedIn, and most tests then call atTable or inRoom. Seating, tables and ownership
 * are read back from static state on GameScreen, GameManager and va.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

import calrarel.Host;
import gameserver.Frame;
import gameserver.TestClient;

/**
 * GameMidlet2's lobby against the stand-in, through its room list (uz), its table list (GameManager) and the
 * table's leave: a game's rooms and their refresh, a table chosen in the list, found by itself, entered with a
 * password, entered by its number and left, with a second player (a TestClient) where one is needed. The rooms
 * used here (2 and 3) are not the ones PortalServer.atTable uses (1).
 */
public class GameMidlet2LobbyTest {

    /** A second player, logged in (registered first), with that game chosen; its id is read from the login reply. */
    static TestClient player(String name, int mode, int[] id) throws IOException {
        // Each request below waits for its reply frame of the same code before the next one is
        // sent, so the requests run strictly one after another.
        TestClient client = new TestClient(PortalServer.server.port());
        Frame register = new Frame(35);
        register.out.writeUTF(name);
        client.send(register);
        client.receive(35);
        Frame login = new Frame(1);
        login.out.writeUTF(name);
        login.out.writeUTF("pw");
        login.out.writeUTF("2.1.5");
        client.send(login);
        // The first int of the login reply is written into id[0]. The one-element array is how the
        // caller gets the id back beside the client.
        id[0] = client.receive(3).in.readInt();
        Frame game = new Frame(61);
        // Callers pass the same number here that they give to atTable or inRoom for the app, so
        // both sides are in the same game's rooms.
        game.out.writeByte(mode);
        client.send(game);
        client.receive(61);
        return client;
    }

    /**
     * Room and table go out as single bytes, and the password as a UTF string that is empty for an
     * open table. The reply frame is returned unread, so a caller can parse it; theOwnersStake...
     * reads a short, an int and then the stake.
     */
    static Frame join(TestClient client, int room, int table, String password) throws IOException {
        Frame join = new Frame(8);
        join.out.writeByte(room);
        join.out.writeByte(table);
        join.out.writeUTF(password);
        client.send(join);
        return client.receive(8);
    }

    /** GameMidlet2 at the tables of that room of that game, through the room list: down to the room, "Vào". */
    static void inRoom(final int mode, final int room) throws Exception {
        // Leaving any table first means a previous test's table cannot keep the app away from the
        // room list.
        PortalServer.leaveTable();
        Host.onEventThread(new Runnable() {
            public void run() {
                // The list is cleared before the game is asked for, so the rooms.size() > 0 check
                // below can only be met by the new reply and not by a leftover list.
                uz.getInstance().clear();
                ServerSender.getInstance().sendGameMode(mode);
            }
        });
        // The check also needs no overlay, because key presses made while a dialog is shown would
        // not reach the room list.
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == uz.getInstance() && GameMidlet2.gameMode == mode
                        && uz.getInstance().rooms.size() > 0 && va.activeOverlay == null;
            }
        });
        // Presses down room - 1 times. For room 3 with rows "-1:0 1:0 2:0 -1:1 3:1", two presses
        // go 1 → 2 → 3 because the selection skips the heading.
        for (int i = 1; i < room; i++) {
            PortalServer.press(-2, 8); // from the first room down; a heading row is passed over
        }
        Host.onEventThread(new Runnable() {
            public void run() {
                // Runs the right command's task directly, so no key event is needed.
                uz.getInstance().rightCommand.task.execute();
            }
        });
        // Requiring GameManager's roomId to equal room proves that the intended row was the one
        // entered.
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == GameManager.getInstance() && GameManager.getInstance().roomId == room
                        && va.activeOverlay == null;
            }
        });
    }

    /**
     * Searches by the table's number field, not its position. It returns null when no table has
     * that number, and callers dereference the result directly.
     */
    static RoomInfo tableInList(int number) {
        for (int i = 0; i < GameManager.getInstance().tables.size(); i++) {
            RoomInfo table = (RoomInfo) GameManager.getInstance().tables.elementAt(i);
            if (table.number == number) {
                return table;
            }
        }
        return null;
    }

    /**
     * Matches on GameScreen.tableId as well as the screen, so an earlier table cannot satisfy the
     * wait.
     */
    static void waitAtTable(final int table) throws InterruptedException {
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == GameActions.currentTable && GameScreen.tableId == table
                        && va.activeOverlay == null;
            }
        });
    }

    /** The menu's item of that label chosen by the keys: down to it, then fire. */
    static void choose(String label) throws Exception {
        // The menu opens asynchronously after the key press, so the loop waits until it is active.
        Host.waitFor(() -> va.menu.active);
        // Starts from whatever item is selected and moves down at most items.size() times. If the
        // label never comes up, the assertEquals after the loop fails and shows the label.
        for (int i = 0; i < va.menu.items.size() && !label.equals(selectedItem()); i++) {
            PortalServer.press(-2, 8);
        }
        assertEquals(label, selectedItem());
        PortalServer.press(-5, 5);
    }

    static String selectedItem() {
        // Assumes every menu item is a Message3 and reads its text field.
        return ((Message3) va.menu.items.elementAt(va.menu.selectedIndex)).text;
    }

    /** The screen's Menu (the left soft key), then its item of that label. */
    static void menu(String label) throws Exception {
        // Opens the menu with the left soft key, then walks it with choose.
        PortalServer.press(-6, 12);
        choose(label);
    }

    /** A second player of that game in that room's table list (71), sitting at no table. */
    static TestClient inRoomList(String name, int mode, int room, int[] id) throws IOException {
        // After the login, the 71 request for the room puts this client in that room's list
        // without seating it. The reply is consumed and thrown away.
        TestClient client = player(name, mode, id);
        Frame tables = new Frame(71);
        tables.out.writeByte(room);
        client.send(tables);
        client.receive(71);
        return client;
    }

    @Test
    public void invitesAPlayerOfTheWaitingRoomToItsTable() throws Exception {
        PortalServer.loggedIn("lobbyhost", "pass1");
        PortalServer.atTable(3);
        int[] id = new int[1];
        // The mode passed here equals the number given to atTable, and the room is the app's
        // current one, so the idle player shares the app's waiting room.
        TestClient idle = inRoomList("lobbyidle", 3, GameScreen.roomId, id);
        try {
            menu("Mời chơi"); // the waiting room's players
            // The FriendList must be in mode 5 and hold exactly one entry, meaning the idle client
            // is the only one listed.
            Host.waitFor(() -> va.currentScreen == FriendList.getInstance() && va.activeOverlay == null
                    && FriendList.getInstance().mode == 5 && FriendList.getInstance().entries.size() == 1);
            assertEquals(id[0], ((Player3) FriendList.getInstance().entries.elementAt(0)).id);
            // The same label chosen again, this time from FriendList's menu, sends the invitation.
            menu("Mời chơi");
            // The invitation frame (87) is read in order: a boolean that must be false, a text
            // starting with the inviter's name, then the room and table bytes of the app's table.
            Frame invitation = idle.receive(87);
            assertFalse(invitation.in.readBoolean());
            assertTrue(invitation.in.readUTF().startsWith("lobbyhost"));
            assertEquals(GameScreen.roomId, invitation.in.readByte());
            assertEquals(GameScreen.tableId, invitation.in.readByte());
        } finally {
            // Closing in finally releases the connection even when an assertion fails.
            idle.close();
        }
    }

    /** Types the text into the field shown, a key a character. */
    static void type(String text) throws Exception {
        // Each character is sent as a press and a release on the event thread, with the char
        // itself as the key code. For "xyz" that makes three press/release pairs.
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            Host.onEventThread(() -> {
                GameCanvas2.instance.keyPressed(c);
                GameCanvas2.instance.keyReleased(c);
            });
        }
    }

    /** Waits until the client's list of the room (71) shows the portal's table with a password or without. */
    static void waitLocked(TestClient client, boolean locked) throws Exception {
        // Polls up to 50 times with 100 ms between tries, so the wait is about five seconds plus
        // round trips before the AssertionError.
        for (int tries = 0; tries < 50; tries++) {
            Frame tables = new Frame(71);
            tables.out.writeByte(GameScreen.roomId);
            client.send(tables);
            Frame list = client.receive(71);
            // Skips the reply's leading byte. After it come records of four fields: table byte, a
            // byte that is skipped, a flags byte, and an int.
            list.in.readByte();
            while (list.in.available() > 0) {
                int table = list.in.readByte();
                list.in.readByte();
                int flags = list.in.readByte();
                list.in.readInt();
                // Only bit 0 of flags is compared with locked. For example, flags 3 counts as
                // locked and flags 2 as open.
                if (table == GameScreen.tableId && ((flags & 1) != 0) == locked) {
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("the table is " + (locked ? "not locked" : "still locked"));
    }

    @Test
    public void theOwnerLocksHisTableAndUnlocksIt() throws Exception {
        PortalServer.loggedIn("lobbylocker", "pass1");
        PortalServer.atTable(9);
        final int[] id = new int[1];
        // The guest stays in the room list, so waitLocked can watch the table from outside.
        TestClient guest = inRoomList("lobbyunlocked", 9, GameScreen.roomId, id);
        try {
            menu("Cài đặt bàn");
            choose("Đặt mật khẩu");
            Host.waitFor(() -> va.activeOverlay == va.messageDialog);
            type("xyz");
            PortalServer.press(-5, 5); // "OK"
            // The lock is confirmed from the guest's list, not from the app's own state.
            waitLocked(guest, true);
            menu("Cài đặt bàn");
            choose("Bỏ mật khẩu");
            waitLocked(guest, false);
            // After the unlock, an empty password must be enough. The app showing the guest at its
            // table proves the join went through.
            join(guest, GameScreen.roomId, GameScreen.tableId, "");
            Host.waitFor(() -> GameScreen.findPlayer(id[0]) != null);
        } finally {
            guest.close();
        }
    }

    @Test
    public void aBoardGamesDungMenuGoesOnOrLeavesTheTableAfterAsking() throws Exception {
        PortalServer.loggedIn("lobbypauser", "pass1");
        PortalServer.atTable(1);
        final int[] id = new int[1];
        // Mode 1 matches atTable(1), so the other player can sit at the app's board-game table.
        TestClient other = player("lobbyplayer", 1, id);
        try {
            join(other, GameScreen.roomId, GameScreen.tableId, "");
            // Sends frame 19 with the room, the table and an int 1. The wait below is met once the
            // app marks that player online.
            Frame ready = new Frame(19);
            ready.out.writeByte(GameScreen.roomId);
            ready.out.writeByte(GameScreen.tableId);
            ready.out.writeInt(1);
            other.send(ready);
            Host.waitFor(() -> GameScreen.findPlayer(id[0]) != null && GameScreen.findPlayer(id[0]).online);
            PortalServer.press(-7, 13); // "Bắt đầu"
            Host.waitFor(() -> va.currentScreen == GomokuScreen.instance && GomokuScreen.instance.playing);
            // Choosing "Tiếp tục" must close the menu and leave the game running, which the next
            // two asserts check.
            menu("Tiếp tục"); // "Dừng", then its menu
            assertFalse(va.menu.active);
            assertTrue(va.currentScreen == GomokuScreen.instance && GomokuScreen.instance.playing);
            menu("Rời bàn");
            PortalServer.waitForDialog("Bạn muốn rời bàn?");
            PortalServer.press(-5, 5); // "Có"
            // The other player is told of the leave by frame 14, whose first int is the app's
            // session id.
            Frame left = other.receive(14);
            assertEquals(GameMidlet2.session.id, left.in.readInt());
            Host.waitFor(() -> va.currentScreen == GameManager.getInstance() && va.activeOverlay == null);
        } finally {
            other.close();
        }
    }

    /** A second player of Cào (his id into id) who sits at that table of that room and locks it with "abc". */
    static TestClient lockedBy(String name, int room, int table, int[] id) throws Exception {
        // Uses game mode 9, joins, then sends frame 18 with room, table and "abc". No reply to the
        // lock is awaited; callers go through login and the room list before the lock matters.
        TestClient owner = player(name, 9, id);
        join(owner, room, table, "");
        Frame password = new Frame(18);
        password.out.writeByte(room);
        password.out.writeByte(table);
        password.out.writeUTF("abc");
        owner.send(password);
        return owner;
    }

    @Test
    public void goesToALockedTableByItsNumberWithItsPassword() throws Exception {
        int[] id = new int[1];
        // Table 5 of room 3 is locked before the app logs in, so the app finds it locked on
        // arrival.
        TestClient owner = lockedBy("lobbylocked", 3, 5, id);
        try {
            PortalServer.loggedIn("lobbynumber", "pass1");
            inRoom(9, 3);
            menu("Đến bàn số..");
            type("5");
            PortalServer.press(-5, 5); // "OK": the table has a password, asked for
            // The dialog with an empty input is the password prompt that replaces the number field
            // once the table turns out to be locked.
            Host.waitFor(() -> va.activeOverlay == va.messageDialog && va.messageDialog.input.getText().equals(""));
            type("abc");
            PortalServer.press(-5, 5);
            waitAtTable(5);
            // The app joins as a guest, so the table's owner stays the player who locked it.
            assertEquals(id[0], GameScreen.board.ownerId);
        } finally {
            owner.close();
        }
    }

    @Test
    public void theReadyKeyTurnsTheOwnMarkAndTellsTheTable() throws Exception {
        PortalServer.loggedIn("lobbyready", "pass1");
        // The owner sits at table 3 of room 1 before the app arrives, so the app is a guest there
        // and gets the ready key.
        TestClient owner = player("lobbyreadyowner", 9, new int[1]);
        try {
            join(owner, 1, 3, "");
            inRoom(9, 1);
            menu("Đến bàn số..");
            type("3");
            PortalServer.press(-5, 5); // "OK"
            waitAtTable(3);
            assertEquals("Sẵn sàng", GameScreen.readyCommand.text);
            PortalServer.press(-7, 13); // "Sẵn sàng"
            // The owner's frame 19 holds a short and then the id of the player who pressed ready,
            // here the app's session.
            Frame ready = owner.receive(19);
            ready.in.readShort();
            assertEquals(GameMidlet2.session.id, ready.in.readInt());
            Host.waitFor(() -> GameScreen.findPlayer(GameMidlet2.session.id).online);
            // the key now names what it does
            Host.waitFor(() -> "Không s.sàng".equals(GameScreen.readyCommand.text));
        } finally {
            owner.close();
        }
    }

    @Test
    public void theTableNumbersDialogClosesByItsDong() throws Exception {
        PortalServer.loggedIn("lobbynumberless", "pass1");
        inRoom(2, 2);
        menu("Đến bàn số..");
        Host.waitFor(() -> va.activeOverlay == va.messageDialog);
        // A number is typed so that the dialog is closed with input still in it, and no table may
        // be entered.
        type("4");
        PortalServer.press(-6, 12); // "Đóng"
        Host.waitFor(() -> va.activeOverlay == null);
        assertTrue(va.currentScreen == GameManager.getInstance());
    }

    @Test
    public void theTableListsDongGoesBackToTheRooms() throws Exception {
        PortalServer.loggedIn("lobbylister", "pass1");
        // Goes to room 2 of game 6; the right soft key in the table list must lead back to the
        // rooms.
        inRoom(6, 2);
        PortalServer.press(-7, 13); // "Đóng"
        Host.waitFor(() -> va.currentScreen == uz.getInstance());
    }

    @Test
    public void theTablesMenuClosesByItsDong() throws Exception {
        PortalServer.loggedIn("lobbycloser", "pass1");
        PortalServer.atTable(2);
        // The table menu's own "Đóng" item must close the menu and leave the app at its table.
        menu("Đóng");
        assertFalse(va.menu.active);
        assertTrue(va.currentScreen == GameActions.currentTable);
    }

    @Test
    public void listsAGamesRoomsAndRefreshesThem() throws Exception {
        PortalServer.loggedIn("lobbyrooms", "pass1");
        inRoom(7, 2);
        assertEquals("PHÒNG PHỎM", uz.getInstance().title);
        // the rooms by level: a heading (-1) and its rooms
        StringBuffer rooms = new StringBuffer();
        // Each row is written as "index:level ", so a heading row with index -1 on level 0 becomes
        // "-1:0 ".
        for (int i = 0; i < uz.getInstance().rooms.size(); i++) {
            Slot room = (Slot) uz.getInstance().rooms.elementAt(i);
            rooms.append(room.index).append(':').append(room.level).append(' ');
        }
        assertEquals("-1:0 1:0 2:0 -1:1 3:1 ", rooms.toString()); // the portal adds the headings
        // Room 2 of this game is expected to list ten tables.
        assertEquals(10, GameManager.getInstance().tables.size());
        assertEquals(4, tableInList(1).seatCount); // four seats at a Phom table
        // the table list's Menu, "Cập nhật danh sách": the game's rooms again
        Host.onEventThread(new Runnable() {
            public void run() {
                uz.getInstance().clear();
                new TableMenuAction(GameManager.getInstance()).execute();
                ((Message3) va.menu.items.elementAt(1)).task.execute();
                va.menu.active = false;
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == uz.getInstance() && uz.getInstance().rooms.size() > 0
                        && va.activeOverlay == null;
            }
        });
        // The refresh must keep the game that was chosen, here 7.
        assertEquals(7, GameMidlet2.gameMode);
        assertEquals("PHÒNG PHỎM", uz.getInstance().title);
        // the room list's Menu, "Cập nhật danh sách"
        final java.util.Vector before = uz.getInstance().rooms;
        Host.onEventThread(new Runnable() {
            public void run() {
                new RoomMenuCommand(uz.getInstance()).execute();
                ((Message3) va.menu.items.elementAt(1)).task.execute();
                va.menu.active = false;
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return uz.getInstance().rooms != before && va.activeOverlay == null;
            }
        });
        assertTrue(va.currentScreen == uz.getInstance());
        assertEquals(5, uz.getInstance().rooms.size());
    }

    /** The room list emptied (the next game's rooms asked, not come yet): its keys up, down and "Vào" are taken. */
    @Test
    public void theKeysOfAnEmptyRoomListAreTaken() throws Exception {
        PortalServer.loggedIn("lobbyempty", "pass1");
        inRoom(3, 1);
        // Goes back to the room list so that clear() acts on the screen that will take the keys.
        PortalServer.press(-7, 13); // "Đóng": back to the rooms
        Host.waitFor(() -> va.currentScreen == uz.getInstance() && va.activeOverlay == null);
        Host.onEventThread(() -> uz.getInstance().clear());
        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        // System.err is captured for the key presses and restored in finally, so a failing press
        // cannot leave it redirected.
        System.setErr(new java.io.PrintStream(log, true));
        try {
            PortalServer.press(-2, 8);
            PortalServer.press(-1, 2);
            PortalServer.press(-5, 5);
            PortalServer.press(-2, 8);
        } finally {
            System.setErr(err);
        }
        // Any printed text containing "uz.", such as a stack trace through that class, fails the
        // test and shows the captured log.
        assertFalse(log.toString(), log.toString().contains("uz."));
    }

    @Test
    public void choosesAnEmptyTableOfTheFirstRoom() throws Exception {
        PortalServer.loggedIn("lobbyone", "pass1");
        PortalServer.atTable(3);
        // atTable(3) must land on BoardModel.instance in room 1, with the app owning the table and
        // four entries in GameScreen.players.
        assertTrue(va.currentScreen == BoardModel.instance);
        assertEquals(1, GameScreen.roomId);
        assertEquals(GameMidlet2.session.id, GameScreen.board.ownerId);
        assertEquals(4, GameScreen.players.size());
    }

    @Test
    public void findsATableWithAPlayerByItself() throws Exception {
        int[] id = new int[1];
        // The other player of game 2 sits at table 4 of room 3 before the app logs in, so that
        // table already has a player when the app searches.
        TestClient other = player("lobbywaiter", 2, id);
        try {
            join(other, 3, 4, "");
            PortalServer.loggedIn("lobbyfinder", "pass1");
            inRoom(2, 3);
            Host.onEventThread(new Runnable() {
                public void run() {
                    new TableMenuAction(GameManager.getInstance()).execute();
                    ((Message3) va.menu.items.elementAt(0)).task.execute(); // "Tự tìm bàn chơi"
                    va.menu.active = false;
                }
            });
            waitAtTable(4);
            assertEquals(id[0], GameScreen.board.ownerId);
            // The waiting player gets frame 12: a byte, then the app's id and its login name.
            Frame joined = other.receive(12);
            joined.in.readByte();
            assertEquals(GameMidlet2.session.id, joined.in.readInt());
            assertEquals("lobbyfinder", joined.in.readUTF());
        } finally {
            other.close();
        }
    }

    @Test
    public void entersATableWithItsPasswordAfterAWrongOne() throws Exception {
        int[] id = new int[1];
        TestClient owner = lockedBy("lobbyowner", 2, 6, id);
        try {
            PortalServer.loggedIn("lobbyguest", "pass1");
            inRoom(9, 2);
            // The table list marks table 6 as having a password before any entry is tried.
            assertTrue(tableInList(6).hasPassword); // it has a password
            GameManager tables = GameManager.getInstance();
            // Each down press moves the selection one row. The row for table 6 is found by its
            // RoomInfo's index in tables.
            while (tables.selectedIndex != tables.tables.indexOf(tableInList(6))) {
                PortalServer.press(-2, 8);
            }
            PortalServer.press(-5, 5); // "Vào": asks for the password
            Host.waitFor(() -> va.activeOverlay == va.messageDialog);
            type("xyz");
            PortalServer.press(-5, 5); // "OK"
            // A wrong password brings up "Sai mật khẩu."; its OK closes it and the next "Vào"
            // opens the prompt again.
            PortalServer.waitForDialog("Sai mật khẩu.");
            PortalServer.press(-5, 5); // its "OK"
            PortalServer.press(-5, 5); // "Vào" again
            Host.waitFor(() -> va.activeOverlay == va.messageDialog);
            // The prompt is dismissed once to check that cancelling leaves the list usable. Each
            // key waits for the overlay change first, so no press is lost.
            PortalServer.press(-6, 12); // "Đóng"
            Host.waitFor(() -> va.activeOverlay == null);
            PortalServer.press(-5, 5); // "Vào" once more
            Host.waitFor(() -> va.activeOverlay == va.messageDialog);
            type("abc");
            PortalServer.press(-5, 5);
            waitAtTable(6);
            assertEquals(id[0], GameScreen.board.ownerId);
            assertEquals("lobbyowner", GameScreen.findPlayer(id[0]).name);
        } finally {
            owner.close();
        }
    }

    @Test
    public void theOwnerPutsAPlayerOutOfHisTable() throws Exception {
        PortalServer.loggedIn("lobbykicker", "pass1");
        PortalServer.atTable(1);
        final int[] id = new int[1];
        TestClient guest = player("lobbykicked", 1, id);
        join(guest, GameScreen.roomId, GameScreen.tableId, "");
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return GameScreen.findPlayer(id[0]) != null;
            }
        });
        // the table's menu, "Đuổi lobbykicked"
        Host.onEventThread(new Runnable() {
            public void run() {
                // The table's player action 0 is called directly for the guest, which puts him
                // out.
                GameScreen.onPlayerAction(0, GameScreen.findPlayer(id[0]));
            }
        });
        // The guest's frame 11 holds room, table and his own id, read in that order.
        Frame kicked = guest.receive(11);
        assertEquals(GameScreen.roomId, kicked.in.readByte());
        assertEquals(GameScreen.tableId, kicked.in.readByte());
        assertEquals(id[0], kicked.in.readInt());
        // The app must also drop the guest from its table.
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return GameScreen.findPlayer(id[0]) == null;
            }
        });
        guest.close();
    }

    @Test
    public void goesToATableByItsNumberAndLeavesIt() throws Exception {
        PortalServer.loggedIn("lobbyleaver", "pass1");
        inRoom(10, 3);
        menu("Đến bàn số..");
        type("7");
        PortalServer.press(-5, 5); // "OK"
        waitAtTable(7);
        // Table 7 of room 3 is empty when the app arrives, so the app becomes its owner.
        assertEquals(GameMidlet2.session.id, GameScreen.board.ownerId);
        final int[] id = new int[1];
        TestClient other = player("lobbystayer", 10, id);
        try {
            join(other, 3, 7, "");
            Host.waitFor(new Host.Condition() {
                public boolean met() {
                    return GameScreen.findPlayer(id[0]) != null;
                }
            });
            Host.onEventThread(new Runnable() {
                public void run() {
                    // goBack and then the dialog's center button run on the event thread, as the
                    // key presses would.
                    GameScreen.board.goBack(); // "Thoát": "Bạn muốn rời bàn?"
                    va.dialogBox.centerButton.task.execute(); // "Có"
                }
            });
            // the other is told, and owns the table now
            Frame left = other.receive(14);
            // Frame 14 carries the leaver's id first and then the id of the player now owning the
            // table.
            assertEquals(GameMidlet2.session.id, left.in.readInt());
            assertEquals(id[0], left.in.readInt());
            // The list may arrive empty at first, so the wait also needs at least one table before
            // tableInList is used.
            Host.waitFor(new Host.Condition() {
                public boolean met() {
                    return va.currentScreen == GameManager.getInstance() && va.activeOverlay == null
                            && GameManager.getInstance().tables.size() > 0;
                }
            });
            // The other player alone remains at table 7, and it is not marked playing.
            assertEquals(1, tableInList(7).playerCount);
            assertFalse(tableInList(7).playing);
        } finally {
            other.close();
        }
    }

    @Test
    public void theOwnersStakeIsTheTablesInTheListAndForTheNextGame() throws Exception {
        PortalServer.loggedIn("lobbystaker", "pass1");
        PortalServer.atTable(3);
        // The table number is saved now, because the checks after leaveTable still need it.
        final int table = GameScreen.tableId;
        PortalServer.press(-6, 12); // "Menu"
        GameMidlet2SocialTest.pick("Cài đặt bàn");
        GameMidlet2SocialTest.pick("Đặt tiền cược");
        Host.waitFor(() -> va.activeOverlay == va.messageDialog);
        // The stake is typed by setting the input text directly and running the center button, not
        // by key presses.
        Host.onEventThread(() -> {
            va.messageDialog.input.setText("500");
            va.messageDialog.centerButton.task.execute();
        });
        // The wait is met once the stake on GameActions.currentTable reads 500.
        Host.waitFor(() -> GameActions.currentTable.stake == 500);
        // a card table's seats: three
        PortalServer.press(-6, 12);
        GameMidlet2SocialTest.pick("Cài đặt bàn");
        GameMidlet2SocialTest.pick("Đặt số người");
        GameMidlet2SocialTest.pick("3");
        // a player who comes is told that stake; the table list shows it
        TestClient other = player("lobbystakeguest", 3, new int[1]);
        try {
            Frame joined = join(other, 1, table, "");
            joined.in.readShort();
            joined.in.readInt();
            assertEquals(500, joined.in.readInt());
        } finally {
            other.close();
        }
        // After leaving, the list row for that table must show the owner's stake of 500 and the
        // three seats.
        PortalServer.leaveTable();
        assertEquals(500, tableInList(table).stake);
        assertEquals(3, tableInList(table).seatCount);
    }
}
