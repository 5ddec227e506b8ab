/*
 * These tests drive the game client's lobby from JUnit, checking the room list, the table list,
 * table search, locked tables, the table menu, chat, ready and start, and stakes. MidletServer
 * helpers log in, press keys, choose menu entries by their text and run code on the client's
 * thread. Host.waitFor then polls the client's static state (Game.currentScreen,
 * Game.activeDialog, BaseScreen.board, tableId) until the expected screen is up. That state is
 * static and carries over from one test to the next, so each test starts with
 * MidletServer.loggedIn and moves itself into a room or onto a table. A second player, where
 * needed, is a TestClient that sends raw frames by number and reads the frames the client sends
 * out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import calrarel.Host;
import gameserver.Frame;
import gameserver.TestClient;

/**
 * GameMidlet's lobby against the stand-in, through its room list, its table list (GameSession) and the table's
 * commands: a game's rooms and tables and their refresh, a table found by itself, a locked table entered by its
 * number, the table's menu (a player put out, an invitation, the lobby's screens, leave), its chat line, ready and
 * start, with a second player (a TestClient) where one is needed.
 */
public class GameMidletLobbyTest {

    /**
     * Blocks until the board for that table is the current screen and no dialog is open. The board
     * != null test matters: before any table exists, currentScreen == board would also hold if
     * both were null.
     */
    private static void waitAtTable(final int table) throws InterruptedException {
        Host.waitFor(() -> BaseScreen.board != null && Game.currentScreen == BaseScreen.board
                && BaseScreen.tableId == table && Game.activeDialog == null);
    }

    @Test
    public void listsAGamesRoomsAndTablesAndRefreshesThem() throws Exception {
        MidletServer.loggedIn("mrooms", "pass1");
        MidletServer.inRoom(7);
        assertEquals("PHÒNG PHỎM", RoomListScreen.getInstance().title);
        // Builds "number:type " for each entry so the whole list is compared in one string; for
        // example, room 2 of type 0 adds "2:0 ".
        StringBuffer rooms = new StringBuffer();
        for (int i = 0; i < RoomListScreen.getInstance().rooms.size(); i++) {
            TileCoord room = (TileCoord) RoomListScreen.getInstance().rooms.elementAt(i);
            rooms.append(room.number).append(':').append(room.type).append(' ');
        }
        assertEquals("-1:0 1:0 2:0 -1:1 3:1 ", rooms.toString()); // the portal adds the headings
        // the table list's Menu, "Cập nhật danh sách": the room's tables again
        MidletServer.press(-6);
        MidletServer.choose("Cập nhật danh sách"); // "Lấy danh sách phòng..", until the list comes
        // The loading dialog closing, with the table list back in front, shows that the refreshed
        // list has arrived.
        Host.waitFor(() -> Game.currentScreen == GameSession.getInstance() && Game.activeDialog == null);
        // "Đóng": the rooms; their Menu, "Cập nhật danh sách"
        MidletServer.press(-7);
        Host.waitFor(() -> Game.currentScreen == RoomListScreen.getInstance());
        // Empties the room list on the client's thread, so the key presses below reach a screen
        // with no entries.
        MidletServer.run(() -> RoomListScreen.getInstance().reset());
        // no rooms listed: the arrows and "Vào" do nothing, and the screen goes on
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            MidletServer.press(-2);
            MidletServer.press(-1);
            MidletServer.press(-5);
            // Gives the queued key events time to be handled before the stream is restored.
            Thread.sleep(200);
        } finally {
            // Restored in finally so a failing press does not leave System.err redirected for
            // later tests.
            System.setErr(err);
        }
        assertTrue(log.toString(), log.toString().indexOf("RoomListScreen") == -1);
        MidletServer.press(-6);
        MidletServer.choose("Cập nhật danh sách");
        // Five entries, as in the string checked above, means the refresh brought the full list
        // back.
        Host.waitFor(() -> RoomListScreen.getInstance().rooms.size() == 5 && Game.activeDialog == null);
        assertTrue(Game.currentScreen == RoomListScreen.getInstance());
    }

    /**
     * A second player of that game (his id into id) sits alone at that table of room 1; GameMidlet goes to the
     * game's rooms and finds him by the Menu's "Tự tìm bàn chơi".
     */
    private static TestClient foundBy(String name, int mode, int table, int[] id) throws Exception {
        // Registers and logs in the second player; his id is written into id[0] for the caller.
        TestClient other = MidletServer.player(name, mode, id);
        // The frame names room 1, this table and an empty string. Waiting for the reply below
        // makes sure he is seated before the client starts its search.
        MidletServer.send(other, 17, 1, table, "");
        other.receive(8);
        MidletServer.inRoom(mode);
        MidletServer.press(-6);
        MidletServer.choose("Tự tìm bàn chơi");
        // The client is expected to land on the one table he occupies.
        waitAtTable(table);
        return other;
    }

    @Test
    public void findsATableWhereSomeoneSitsByItself() throws Exception {
        MidletServer.loggedIn("mfinder", "pass1");
        final int[] id = new int[1];
        TestClient other = foundBy("msitter", 9, 4, id);
        try {
            assertTrue(BaseScreen.findPlayer(id[0]) != null);
            // He sat first, so he owns the table.
            assertEquals(id[0], BaseScreen.board.ownerId);
            assertEquals(1, other.receive(12).in.readByte()); // the second seat
            // from the room list's Menu: the same table
            MidletServer.leaveTable();
            MidletServer.press(-7); // "Đóng": the rooms
            Host.waitFor(() -> Game.currentScreen == RoomListScreen.getInstance());
            MidletServer.press(-6);
            MidletServer.choose("Tự tìm bàn chơi");
            // He still sits alone, so a second search from the room list finds the same table 4.
            waitAtTable(4);
        } finally {
            other.close();
        }
    }

    @Test
    public void entersALockedTableByNumberAndBecomesOwnerWhenTheOwnerLeaves() throws Exception {
        MidletServer.loggedIn("mknocker", "pass1");
        final int[] id = new int[1];
        TestClient owner = MidletServer.player("mlocker", 10, id);
        try {
            MidletServer.send(owner, 17, 1, 6, "");
            owner.receive(8);
            // The second frame puts "key1" on table 6, so the client must give that password to
            // enter.
            MidletServer.send(owner, 8, 1, 6, "key1"); // the owner's password
            MidletServer.inRoom(10);
            MidletServer.press(-6);
            MidletServer.choose("Đến bàn số..");
            // Both dialog steps run in one block on the client's thread: the first "OK" replaces
            // Game.dialog with the password box that the next lines fill in.
            MidletServer.run(() -> {
                Game.dialog.box.setText("6");
                Game.dialog.rightCommand.task.execute(); // "OK": the table is locked, its password is asked
                // A wrong password, answered by the "Sai mật khẩu." dialog awaited below.
                Game.dialog.box.setText("key2");
                Game.dialog.rightCommand.task.execute();
            });
            MidletServer.waitForDialog("Sai mật khẩu.");
            MidletServer.run(() -> {
                // Clearing the dialogs first makes Game.dialog refer to the fresh password box
                // opened by the next line.
                Game.clearDialogs();
                GameSession.getInstance().rightCommand.task.execute(); // "Vào" on table 6 again
                Game.dialog.box.setText("key1");
                Game.dialog.rightCommand.task.execute();
            });
            waitAtTable(6);
            assertEquals(id[0], BaseScreen.board.ownerId);
            // As a guest, the right soft key offers ready rather than start.
            assertTrue(BaseScreen.board.rightCommand == BaseScreen.board.readyCommand);
            MidletServer.send(owner, 16, 1, 6); // he leaves
            // Waits for both his seat to empty and ownership to pass to the local player; the
            // command check below depends on that.
            Host.waitFor(() -> BaseScreen.findPlayer(id[0]) == null
                    && BaseScreen.board.ownerId == GameMidlet.localPlayer.id);
            assertTrue(BaseScreen.board.rightCommand == BaseScreen.board.startCommand);
        } finally {
            owner.close();
        }
        // Runs after the finally, so the shared board is left before the next test.
        MidletServer.leaveTable();
    }

    @Test
    public void theOwnerPutsAPlayerOutOfTheTable() throws Exception {
        MidletServer.loggedIn("mkicker", "pass1");
        MidletServer.atTable(5);
        TestClient guest = MidletServer.joinedBy("mkicked");
        // -1 stays only if no other seated player is found; seats holding -1 are empty.
        int other = -1;
        for (int i = 0; i < BaseScreen.players.size(); i++) {
            // Despite its name, level holds the seated player's id.
            int level = ((Player2) BaseScreen.players.elementAt(i)).id;
            if (level != -1 && level != GameMidlet.localPlayer.id) {
                other = level;
            }
        }
        final int id = other;
        MidletServer.press(-6); // the table's "Menu": his entry, "Đuổi"
        MidletServer.choose("mkicked");
        MidletServer.choose("Đuổi mkicked");
        // The guest receives room byte, table byte and the removed player's id, read in that
        // order.
        Frame kicked = guest.receive(11);
        assertEquals(BaseScreen.roomId, kicked.in.readByte());
        assertEquals(BaseScreen.tableId, kicked.in.readByte());
        assertEquals(id, kicked.in.readInt());
        // The local seat list drops him only after the server confirms.
        Host.waitFor(() -> BaseScreen.playerIndex(id) == -1);
        guest.close();
    }

    @Test
    public void aPlayerPutOutSeesTheTableList() throws Exception {
        MidletServer.loggedIn("mputout", "pass1");
        final int[] id = new int[1];
        TestClient owner = foundBy("mputter", 5, 8, id);
        try {
            // Built by hand with the same layout read in the test above: room 1, table 8, then the
            // local player's id.
            Frame kick = new Frame(11); // the owner puts him out
            kick.out.writeByte(1);
            kick.out.writeByte(8);
            kick.out.writeInt(GameMidlet.localPlayer.id);
            owner.send(kick);
            MidletServer.waitForDialog("Bạn đã bị kick");
            MidletServer.press(-5); // "OK"
            // A null board shows the client left the table, not just the dialog.
            Host.waitFor(() -> Game.currentScreen == GameSession.getInstance() && Game.activeDialog == null
                    && BaseScreen.board == null);
        } finally {
            owner.close();
        }
    }

    @Test
    public void leavesTheWaitingTableByItsMenu() throws Exception {
        MidletServer.loggedIn("mleaver", "pass1");
        MidletServer.atTable(1);
        MidletServer.press(-6); // "Menu", "Thoát", "Có"
        MidletServer.choose("Thoát");
        MidletServer.waitForDialog("Bạn muốn rời bàn?");
        MidletServer.press(-6);
        Host.waitFor(() -> Game.currentScreen == GameSession.getInstance() && BaseScreen.board == null);
    }

    @Test
    public void theTableMenuLeadsToTheLobbysScreens() throws Exception {
        MidletServer.loggedIn("mbrowser", "pass1");
        MidletServer.atTable(9);
        MidletServer.press(-6);
        MidletServer.choose("Xếp hạng"); // the richest, and back to the table
        // Mode 0 is the ranking list and mode 2, below, the friends list; after each, -7 returns
        // to the table.
        Host.waitFor(() -> Game.currentScreen == Game.listScreen && Game.listScreen.mode == 0 && Game.activeDialog == null);
        MidletServer.press(-7);
        Host.waitFor(() -> Game.currentScreen == BaseScreen.board);
        MidletServer.press(-6);
        MidletServer.choose("Bạn bè"); // the friends, and back to the table
        Host.waitFor(() -> Game.currentScreen == Game.listScreen && Game.listScreen.mode == 2);
        MidletServer.press(-7);
        Host.waitFor(() -> Game.currentScreen == BaseScreen.board);
        MidletServer.press(-6);
        MidletServer.choose("Cửa hàng");
        Host.waitFor(() -> Game.currentScreen instanceof Painter);
        MidletServer.press(-6); // "Trở về"
        // From the shop the client goes back to the main menu, not the table, so onShow brings the
        // board back by hand.
        Host.waitFor(() -> Game.currentScreen == Game.mainMenu);
        MidletServer.run(() -> BaseScreen.board.onShow());
        MidletServer.press(-6);
        MidletServer.choose("Cài đặt");
        Host.waitFor(() -> Game.currentScreen == Game.settings);
    }

    @Test
    public void invitesAPlayerOfTheWaitingRoom() throws Exception {
        MidletServer.loggedIn("minviter", "pass1");
        MidletServer.atTable(3);
        final int[] id = new int[1];
        TestClient guest = MidletServer.player("minvited", 3, id);
        try {
            // The guest enters the local player's room without sitting, so he appears in the
            // invite list.
            MidletServer.send(guest, 7, BaseScreen.roomId); // in the room, at no table
            guest.receive(71);
            MidletServer.press(-6); // "Menu", "Mời chơi": the waiting room's players
            MidletServer.choose("Mời chơi");
            Host.waitFor(() -> Game.currentScreen == Game.listScreen && Game.listScreen.entries.size() > 0);
            // Moves the selection with -2 until it rests on the guest's entry.
            while (((Player2) Game.listScreen.entries.elementAt(Game.listScreen.selected)).id != id[0]) {
                MidletServer.press(-2);
            }
            MidletServer.press(-6); // the list's "Menu", "Mời chơi"
            MidletServer.choose("Mời chơi");
            // The invitation arrives as a boolean, a text beginning with the inviter's name, the
            // room and the table.
            Frame invitation = guest.receive(87);
            assertEquals(false, invitation.in.readBoolean());
            assertTrue(invitation.in.readUTF().startsWith("minviter mời bạn"));
            assertEquals(BaseScreen.roomId, invitation.in.readByte());
            assertEquals(BaseScreen.tableId, invitation.in.readByte());
        } finally {
            guest.close();
        }
    }

    @Test
    public void anInvitationTakenSeatsThePlayerAtTheInvitersTable() throws Exception {
        MidletServer.loggedIn("minvitee", "pass1");
        MidletServer.inRoom(3);
        TestClient host = MidletServer.player("minvitehost", 3, new int[1]);
        try {
            MidletServer.send(host, 17, 1, 6, "");
            host.receive(8);
            // An invitation frame from the host, addressed to the local player's id; accepting it
            // should seat him at the host's table 6.
            Frame invite = new Frame(87);
            invite.out.writeBoolean(false);
            invite.out.writeInt(GameMidlet.localPlayer.id);
            host.send(invite);
            MidletServer.waitForDialog("minvitehost mời bạn");
            MidletServer.press(-6); // "Có"
            waitAtTable(6);
            // The host sat in room 1, so accepting the invitation moves the client there too.
            assertEquals(1, BaseScreen.roomId);
        } finally {
            host.close();
        }
    }

    @Test
    public void aChatLineTypedAtTheTableReachesTheOthers() throws Exception {
        MidletServer.loggedIn("mtalker", "pass1");
        MidletServer.atTable(7);
        TestClient guest = MidletServer.joinedBy("mlistener");
        try {
            MidletServer.press('*'); // the emoticons: the first chosen
            Host.waitFor(() -> Game.currentScreen == EmoticonPicker.getInstance());
            MidletServer.press(-5);
            Host.waitFor(() -> Game.currentScreen == BaseScreen.board);
            // Typing letters at the board opens the chat panel; the chat is sent only once it
            // shows.
            MidletServer.press('h');
            MidletServer.press('i');
            Host.waitFor(() -> ChatPanel.getInstance().visible);
            MidletServer.press(-5); // "Chat"
            Frame line = guest.receive(9);
            // Skips two bytes, which the social test reads as room and table bytes.
            line.in.readShort();
            assertEquals(GameMidlet.localPlayer.id, line.in.readInt());
            // The chosen emoticon's text comes first, followed by the typed "hi".
            assertEquals(":-phi", line.in.readUTF());
        } finally {
            guest.close();
        }
    }

    @Test
    public void startsOnlyWhenEveryoneIsReady() throws Exception {
        MidletServer.loggedIn("mowner", "own1");
        MidletServer.atTable(2);
        assertEquals(GameMidlet.localPlayer.id, BaseScreen.board.ownerId);
        TestClient guest = MidletServer.joinedBy("mguest"); // ready
        // Index 1 is the guest's seat, since the owner holds the first.
        final int id = ((Player2) BaseScreen.players.elementAt(1)).id; // the second seat
        try {
            MidletServer.send(guest, 20, BaseScreen.roomId, BaseScreen.tableId, 1); // no longer ready
            Host.waitFor(() -> !BaseScreen.findPlayer(id).ready);
            // Start is refused while a seated player is not ready.
            MidletServer.startTable();
            MidletServer.waitForDialog("mguest chưa sẵn sàng.");
        } finally {
            guest.close();
        }
        // After the guest disconnects, his seat must empty before the second start attempt, which
        // fails for too few players.
        Host.waitFor(() -> BaseScreen.findPlayer(id) == null);
        MidletServer.startTable();
        MidletServer.waitForDialog("Chưa đủ người chơi.");
        MidletServer.closeDialogs();
    }

    @Test
    public void theOwnersStakeIsTheTablesInTheListAndForTheNextGame() throws Exception {
        MidletServer.loggedIn("mstaker", "pass1");
        MidletServer.atTable(3);
        final int table = BaseScreen.tableId;
        MidletServer.press(-6); // "Menu"
        MidletServer.choose("Cài đặt bàn");
        MidletServer.choose("Đặt tiền cược");
        // Each digit is a key press into the stake box.
        for (char digit : "700".toCharArray()) {
            MidletServer.press(digit);
        }
        MidletServer.press(-5); // "OK"
        // The board shows the new stake only after the server accepts it.
        Host.waitFor(() -> BaseScreen.board.stake == 700);
        // a card table's seats: three
        MidletServer.press(-6);
        MidletServer.choose("Cài đặt bàn");
        MidletServer.choose("Đặt số người");
        MidletServer.choose("3");
        TestClient other = MidletServer.player("mstakeguest", 3, new int[1]);
        try {
            // A new player joins; his join reply carries a short, an int, and then the table's
            // stake.
            MidletServer.send(other, 17, BaseScreen.roomId, table, "");
            Frame joined = other.receive(8);
            joined.in.readShort();
            joined.in.readInt();
            assertEquals(700, joined.in.readInt());
        } finally {
            other.close();
        }
        MidletServer.leaveTable();
        // Waits until the table list for room 1 is back before reading it.
        Host.waitFor(() -> Game.currentScreen == GameSession.getInstance() && GameSession.getInstance().roomId == 1);
        // The table list is private, so it is read through reflection.
        java.lang.reflect.Field list = GameSession.class.getDeclaredField("tables");
        list.setAccessible(true);
        java.util.Vector tables = (java.util.Vector) list.get(GameSession.getInstance());
        for (int i = 0; i < tables.size(); i++) {
            // Only the entry whose number matches the table left is checked, for both its stake
            // and its seat count.
            if (((ItemEntry) tables.elementAt(i)).number == table) {
                assertEquals(700, ((ItemEntry) tables.elementAt(i)).stake);
                assertEquals(3, ((ItemEntry) tables.elementAt(i)).seats);
            }
        }
    }
}
