/*
 * These tests cover the client's social features: table chat, private messages, friends, player
 * records, clans, gold transfer and the shop. They act through the client's screens: key presses,
 * MidletServer.run blocks on the client's thread, and direct execution of command tasks, followed
 * by Host.waitFor polls of the client's static state. The second player, kept in the other field,
 * is a raw TestClient that player() registers and logs in; he exchanges numbered frames with the
 * server. Server-side effects are read straight from the GameServer that MidletServer.start
 * returns, through its private accounts table by reflection and through SocialState helpers for
 * clans, membership and money.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gameserver.Account;
import gameserver.Frame;
import gameserver.GameServer;
import gameserver.SocialState;
import gameserver.TestClient;

import java.lang.reflect.Field;
import java.util.Hashtable;

import org.junit.After;
import org.junit.Test;

import calrarel.Host;

/**
 * GameMidlet's social jobs against the server stand-in, through its own screens' actions: chat at the table,
 * private messages, the friends, a player's record, the clans (the list, a clan's page and members, what clans are,
 * the owner adding and removing a player, a member leaving, the clan's chat), gold transfer, the shop. The other
 * player is a TestClient.
 */
public class GameMidletSocialTest {
    /**
     * The current second connection; each call to player() replaces it, so a test that needs two
     * players closes the first one before opening the next.
     */
    private TestClient other;
    /**
     * Set from the login reply in player(); it always belongs to the most recent connection.
     */
    private int otherId;

    /**
     * Runs after every test: closes the second player if one is still set, then calls
     * MidletServer.closeDialogs.
     */
    @After
    public void closeTheOtherPlayer() throws Exception {
        if (other != null) {
            other.close();
        }
        MidletServer.closeDialogs();
    }

    // ---- the tests

    @Test
    public void chatAtTheTableGoesToTheOtherPlayerAndBack() throws Exception {
        MidletServer.loggedIn("m5talker", "matkhau");
        MidletServer.atTable(3);
        other = MidletServer.joinedBy("m5listener");
        // Sent through the board on the client's thread.
        MidletServer.run(new Runnable() {
            public void run() {
                BaseScreen.board.send("xin chào bàn");
            }
        });
        // The chat frame carries room byte, table byte, the sender's id and the text.
        Frame line = other.receive(9);
        assertEquals(BaseScreen.roomId, line.in.readByte());
        assertEquals(BaseScreen.tableId, line.in.readByte());
        assertEquals(GameMidlet.localPlayer.id, line.in.readInt());
        assertEquals("xin chào bàn", line.in.readUTF());
        // The reply omits a sender id; the client's board should show it prefixed with the other
        // player's name.
        Frame back = new Frame(9);
        back.out.writeByte(BaseScreen.roomId);
        back.out.writeByte(BaseScreen.tableId);
        back.out.writeUTF("chào bạn");
        other.send(back);
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return BaseScreen.board.messages.contains("m5listener: chào bạn");
            }
        });
    }

    @Test
    public void privateMessagesGoBetweenTwoPlayers() throws Exception {
        MidletServer.loggedIn("m5writer", "matkhau");
        player("m5reader");
        // A private message written as the target's id followed by the text.
        Frame hello = new Frame(5);
        hello.out.writeInt(GameMidlet.localPlayer.id);
        hello.out.writeUTF("chào m5writer");
        other.send(hello);
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                // Both checks are needed: the tab appears first, and it must also be marked
                // unread.
                return chatTab(otherId) != null && chatTab(otherId).unread;
            }
        });
        assertEquals("m5reader", chatTab(otherId).name);
        onMainMenu(5); // "Tin nhắn": the conversation with news
        Host.waitFor(() -> Game.currentScreen == ClanService.getInstance() && Game.activeDialog == null);
        type("chào m5reader"); // on the phone's keys
        assertEquals("chào m5reader", ClanService.getInstance().input.getText());
        // Skipping this wait would make the client hold back the line, and the receive below would
        // fail.
        Thread.sleep(3000); // a line at most every three seconds
        MidletServer.press(-5); // "Chat"
        // The frame received carries sender id, sender name, then text, a different layout from
        // the one sent.
        Frame line = other.receive(5);
        assertEquals(GameMidlet.localPlayer.id, line.in.readInt());
        assertEquals("m5writer", line.in.readUTF());
        assertEquals("chào m5reader", line.in.readUTF());
    }

    @Test
    public void aPlayerFoundByNameIsAddedToTheFriends() throws Exception {
        MidletServer.loggedIn("m5friendly", "matkhau");
        player("m5newfriend");
        onMainMenu(2); // "Bạn bè"
        waitForList(2, 0);
        MidletServer.run(new Runnable() {
            public void run() {
                Game.listScreen.addFriendItem.task.execute(); // "Thêm bạn"
                String name = "m5newfriend"; // typed on the phone's keys, each once into the box
                // Each character is pressed and released in turn, filling the name box as keys
                // would.
                for (int i = 0; i < name.length(); i++) {
                    GameCanvas.instance.keyPressed(name.charAt(i));
                    GameCanvas.instance.keyReleased(name.charAt(i));
                }
                Game.dialog.rightCommand.task.execute();
            }
        });
        MidletServer.waitForDialog("Đã thêm bạn");
        // The list reopens with the new friend as its only entry.
        waitForList(2, 1);
        assertEquals(otherId, ((Player2) Game.listScreen.entries.elementAt(0)).id);
    }

    @Test
    public void aFriendIsRemovedByTheListsMenuAndOneNoLongerAFriendIsNot() throws Exception {
        // The first player is created and closed; the second stays connected, so other and otherId
        // refer to m5lostpal.
        player("m5oldpal");
        other.close();
        player("m5lostpal");
        MidletServer.loggedIn("m5remover", "matkhau");
        // Friends are added directly on the server account, in the order m5oldpal then m5lostpal.
        account("m5remover").friends.addElement("m5oldpal");
        account("m5remover").friends.addElement("m5lostpal");
        onMainMenu(2); // "Bạn bè"
        waitForList(2, 2);
        // Removing the first entry leaves m5lostpal, whose id is otherId.
        MidletServer.press(-6); // "Menu" on the first friend
        MidletServer.choose("Xóa bạn");
        MidletServer.waitForDialog("Xóa bạn thành công.");
        Host.waitFor(() -> Game.listScreen.entries.size() == 1);
        assertEquals(otherId, ((Player2) Game.listScreen.entries.elementAt(0)).id);
        // Dropped only on the server, so the client still lists him and the next removal is
        // refused.
        account("m5remover").friends.removeElement("m5lostpal"); // no longer a friend (removed on another phone)
        MidletServer.closeDialogs();
        MidletServer.press(-6);
        MidletServer.choose("Xóa bạn");
        MidletServer.waitForDialog("Không thể xóa người này.");
    }

    @Test
    public void aListedPlayersRecordIsShown() throws Exception {
        MidletServer.loggedIn("m5curious", "matkhau");
        player("m5known");
        account("m5curious").friends.addElement("m5known");
        onMainMenu(2);
        waitForList(2, 1);
        MidletServer.run(new Runnable() {
            public void run() {
                // Clears any open dialog first, so the record's dialog is the one awaited.
                Game.clearDialogs();
                new ViewInfoAction(Game.listScreen).execute(); // "Xem thông tin"
            }
        });
        MidletServer.waitForDialog("Tên: m5known. Tiền: 100000");
    }

    @Test
    public void theClansAreListedAndOneIsShownWithItsMembers() throws Exception {
        MidletServer.loggedIn("m5visitor", "matkhau");
        player("m5boss");
        // Founds a clan owned by the second player; its id is then matched against the clan icon's
        // frameId.
        final int clan = SocialState.found(server(), "Mèo Đen", "m5boss");
        MidletServer.run(new Runnable() {
            public void run() {
                new jk(Game.mainMenu).execute(); // "Top bang hội"
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                // The new clan is expected as the last entry of the mode 4 list.
                int last = Game.listScreen.entries.size() - 1;
                return Game.currentScreen == Game.listScreen && Game.listScreen.mode == 4 && last >= 0
                        && "Mèo Đen".equals(((MemberInfo) Game.listScreen.entries.elementAt(last)).name);
            }
        });
        final int index = Game.listScreen.entries.size() - 1;
        MidletServer.run(new Runnable() {
            public void run() {
                // The entry is selected as well as passed to the task.
                Game.listScreen.selected = index;
                new MemberClanInfoTask(Game.listScreen, (MemberInfo) Game.listScreen.entries.elementAt(index)).execute();
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return Game.currentScreen == ClanScreen.getInstance() && ClanScreen.clanInfo.icon.frameId == clan
                        && Game.activeDialog == null;
            }
        });
        assertEquals("m5boss", ClanScreen.clanInfo.owner);
        MidletServer.run(new Runnable() {
            public void run() {
                new ClanMembersAction(ClanScreen.getInstance()).execute(); // "Xem thành viên"
            }
        });
        // Mode 3 is the members list; one entry, the owner.
        waitForList(3, 1);
        assertEquals("Mèo Đen", Game.listScreen.listName);
        assertEquals(otherId, ((Player2) Game.listScreen.entries.elementAt(0)).id);
    }

    @Test
    public void aPlayerWithoutAClanIsToldWhatClansAre() throws Exception {
        MidletServer.loggedIn("m5loner", "matkhau");
        onMainMenu(6); // "Bang hội"
        MidletServer.waitForDialog("Bạn chưa vào bang hội");
        MidletServer.run(new Runnable() {
            public void run() {
                // Answering "Có" opens the FriendScreen in place of the clan page.
                Game.messageDialog.leftCommand.task.execute(); // "Có"
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return Game.currentScreen == FriendScreen.getInstance() && Game.activeDialog == null;
            }
        });
        MidletServer.run(new Runnable() {
            public void run() {
                // Shows the main menu again so later tests do not start on the FriendScreen.
                Game.mainMenu.onShow();
            }
        });
    }

    @Test
    public void theOwnerAddsAPlayerTalksToTheClanAndPutsHimOut() throws Exception {
        MidletServer.loggedIn("m5chief", "matkhau"); // Hổ Xám's owner, named at the stand-in's start
        // A clan id of 0 would mean the player is in no clan.
        final int clan = SocialState.guildOf(server(), "m5chief");
        assertTrue(clan != 0);
        // The login reply carries the player's clan id as the icon's frameId.
        assertEquals(clan, GameMidlet.localPlayer.clanIcon.frameId);
        player("m5recruit");
        onMainMenu(6); // "Bang hội": the own clan's page
        Host.waitFor(() -> Game.currentScreen == ClanScreen.getInstance() && ClanScreen.clanInfo != null
                && ClanScreen.clanInfo.icon.frameId == clan && Game.activeDialog == null);
        MidletServer.run(new Runnable() {
            public void run() {
                // Four steps run in one block: the invite dialog, the name, its OK, then the
                // confirmation's "Có".
                ClanScreen.getInstance().inviteButton.task.execute(); // "Mời vào bang hội"
                Game.dialog.box.setText("m5recruit");
                Game.dialog.rightCommand.task.execute();
                Game.messageDialog.leftCommand.task.execute(); // "Có"
            }
        });
        MidletServer.waitForDialog("Đã thêm m5recruit vào bang hội");
        assertTrue(SocialState.member(server(), "m5recruit", clan));
        // The test waits until no chat line is showing, so the later check for the chat box proves
        // it was added by this send.
        Host.waitFor(() -> !Game.widgets.contains(Game.chatBox)); // no line running on the screen
        MidletServer.run(new Runnable() {
            public void run() {
                Game.clearDialogs();
                new ClanMessageAction(Game.listScreen).execute(); // "Gửi tin nhắn toàn bang"
                Game.dialog.box.setText("họp bang");
                Game.dialog.rightCommand.task.execute();
            }
        });
        // The clan message arrives at the member as a single string prefixed with the sender's
        // name.
        assertEquals("m5chief: họp bang", other.receive(90).in.readUTF());
        Host.waitFor(() -> Game.widgets.contains(Game.chatBox)); // the line runs on the sender's screen too
        MidletServer.run(new Runnable() {
            public void run() {
                new ClanMembersAction(ClanScreen.getInstance()).execute(); // "Xem thành viên"
            }
        });
        waitForList(3, 2);
        // Keeps the current entries vector, so a new vector instance below marks a refreshed page.
        final Object shown = Game.listScreen.entries;
        MidletServer.press(-6); // Menu
        MidletServer.choose("Cập nhật"); // "Lấy danh sách..", until the page comes again
        Host.waitFor(() -> Game.listScreen.entries != shown && Game.listScreen.entries.size() == 2
                && Game.activeDialog == null);
        MidletServer.run(new Runnable() {
            public void run() {
                // Entry 1 is the member removed, as the dialog awaited below names m5recruit.
                new KickMemberAction(Game.listScreen, (Player2) Game.listScreen.entries.elementAt(1)).execute();
            }
        });
        MidletServer.waitForDialog("Đã mời m5recruit khỏi bang hội");
        assertFalse(SocialState.member(server(), "m5recruit", clan));
    }

    @Test
    public void aMemberLeavesHisClan() throws Exception {
        MidletServer.loggedIn("m5leaver", "matkhau");
        player("m5owner"); // Cáo Lửa's owner, named at the stand-in's start
        final int clan = SocialState.guildOf(server(), "m5owner");
        // Frame 78, sent by the clan's owner with a player's name, adds that player to the clan;
        // 79 is awaited as its reply.
        Frame add = new Frame(78);
        add.out.writeUTF("m5leaver");
        other.send(add);
        other.receive(79);
        assertTrue(SocialState.member(server(), "m5leaver", clan));
        showClan(clan);
        MidletServer.run(new Runnable() {
            public void run() {
                ClanScreen.getInstance().leaveButton.task.execute(); // "Rời bang hội"
                Game.messageDialog.leftCommand.task.execute(); // "Có"
            }
        });
        MidletServer.waitForDialog("Bạn đã rời bang hội Cáo Lửa");
        assertFalse(SocialState.member(server(), "m5leaver", clan));
    }

    @Test
    public void aMemberPutOutIsToldAtOnceAndIsInNoClan() throws Exception {
        // The outcast is registered, then closed so he can log in on the client; the ruler stays
        // connected.
        player("m5outcast");
        other.close();
        player("m5ruler");
        final int clan = SocialState.found(server(), "Mèo Mun", "m5ruler");
        Frame add = new Frame(78);
        add.out.writeUTF("m5outcast");
        other.send(add);
        other.receive(79);
        // Logged in after joining, so the login reply already carries the clan.
        MidletServer.loggedIn("m5outcast", "matkhau"); // a member from his login on
        assertEquals(clan, GameMidlet.localPlayer.clanIcon.frameId);
        // Frame 79 from the owner, holding a member's id, puts that member out.
        Frame kick = new Frame(79);
        kick.out.writeInt(GameMidlet.localPlayer.id);
        other.send(kick);
        MidletServer.waitForDialog("Bạn đã bị mời khỏi bang hội Mèo Mun.");
        // After being put out, the clan entry of the main menu finds no clan.
        MidletServer.chooseOnMainMenu(6); // "Bang hội"
        MidletServer.waitForDialog("Bạn chưa vào bang hội");
    }

    @Test
    public void goldIsTransferredToAClanMember() throws Exception {
        MidletServer.loggedIn("m5payer", "matkhau");
        player("m5payee"); // Rùa Vàng's owner, named at the stand-in's start
        final int clan = SocialState.guildOf(server(), "m5payee");
        Frame add = new Frame(78);
        add.out.writeUTF("m5payer");
        other.send(add);
        other.receive(79);
        // Gold is set on the server account here and, below, on the client player, so the two stay
        // equal.
        account("m5payer").gold = 50;
        MidletServer.run(new Runnable() {
            public void run() {
                GameMidlet.localPlayer.gold = 50; // as the login reply gives it
                ClanScreen.requestMembers(clan); // the members' page
            }
        });
        waitForList(3, 2);
        MidletServer.run(new Runnable() {
            public void run() {
                Game.listScreen.selected = 0;
                new TransferTask(Game.listScreen, (Player2) Game.listScreen.entries.elementAt(0)).execute();
                // The first OK, on an empty box, is refused and leaves the box open for the amount
                // typed next.
                Game.dialog.rightCommand.task.execute(); // "OK" on the empty box: refused, the box stays
                Game.dialog.box.setText("20");
                Game.dialog.rightCommand.task.execute();
            }
        });
        MidletServer.waitForDialog("Đã chuyển 20 cho m5payee");
        // 50 minus the 20 sent leaves 30 on the client.
        assertEquals(30, GameMidlet.localPlayer.gold);
        // The payee's frame 98 holds an int, skipped here, then the amount.
        Frame payee = other.receive(98);
        payee.in.readInt();
        assertEquals(20, payee.in.readInt());
        assertEquals(20, account("m5payee").gold);
    }

    @Test
    public void theShopSellsAnAvatarForMoneyAndNeverCreditsATopUp() throws Exception {
        MidletServer.loggedIn("m5shopper", "matkhau");
        // Kept so the price can be checked against both the client and the server.
        final int money = GameMidlet.localPlayer.money;
        MidletServer.run(() -> Painter.getInstance().back()); // a shop an earlier test left open
        onMainMenu(1); // "Cửa hàng"
        waitForShop("m5shopper");
        // The first entry of category 2 is the item selected and bought.
        final ItemRecord avatar = (ItemRecord) Painter.categories[2].elementAt(0);
        MidletServer.press(-5); // "Chọn"
        MidletServer.choose("Mua bằng xu");
        MidletServer.waitForDialog("Bạn có muốn mua");
        MidletServer.press(-6); // "Có"
        MidletServer.waitForDialog("Đã mua thành công Avatar");
        assertEquals(avatar.icon.frameId, GameMidlet.localPlayer.avatar.frameId);
        // Client money falls by exactly the avatar's money price, and the server's balance
        // matches.
        assertEquals(money - avatar.moneyPrice, GameMidlet.localPlayer.money);
        assertEquals(money - avatar.moneyPrice, SocialState.money(server(), "m5shopper"));
        // the top-up offers (the profile's "Vật phẩm"): the SMS goes to the SMS stand-in, nothing is credited
        MidletServer.run(new Runnable() {
            public void run() {
                Game.clearDialogs();
                // Opens the top-up offers from the profile context.
                new v(Context.getInstance()).execute();
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return Game.currentScreen == Painter.getInstance() && Painter.mode == 0 && Game.activeDialog == null;
            }
        });
        MidletServer.press(-5); // "Chọn": the first offer
        MidletServer.waitForDialog("Đã nạp tiền xong.");
        Thread.sleep(300);
        // The top-up dialog appears, yet gold stays 0 on both sides.
        assertEquals(0, GameMidlet.localPlayer.gold);
        assertEquals(0, account("m5shopper").gold);
        MidletServer.run(new Runnable() {
            public void run() {
                Painter.getInstance().back();
            }
        });
    }

    @Test
    public void theShopsNextGroupTakesAScratchCardAndNeverCreditsIt() throws Exception {
        MidletServer.loggedIn("m5carder", "matkhau");
        final int money = GameMidlet.localPlayer.money;
        MidletServer.run(() -> Painter.getInstance().back()); // a shop an earlier test left open
        drawsAboveItsSoftKeys(); // the main menu
        onMainMenu(1); // "Cửa hàng"
        waitForShop("m5carder");
        drawsAboveItsSoftKeys();
        MidletServer.press(-4); // the next group: the top-up offers, then the cards
        Host.waitFor(() -> Painter.mode == 0); // the key is taken before the group it brings is set
        // Moves down once per top-up offer in category 0, past them all to the first card.
        for (int i = 0; i < Painter.categories[0].size(); i++) {
            MidletServer.press(-2);
        }
        MidletServer.press(-5); // "Chọn": "Thẻ Viettel"
        Host.waitFor(() -> Game.activeDialog == GameState.getInstance());
        // Serial, then -2 to move to the next field, then the PIN.
        type("12345");
        MidletServer.press(-2);
        type("67890");
        MidletServer.press(-5); // "Nạp"
        MidletServer.waitForDialog("Đã nhận thẻ VTT số seri 12345.");
        Thread.sleep(300);
        assertEquals(money, GameMidlet.localPlayer.money);
        assertEquals(0, account("m5carder").gold);
        // Client money, server money and gold all stay unchanged after the card is accepted.
        assertEquals(money, SocialState.money(server(), "m5carder"));
    }

    @Test
    public void theShopsWebPageGetsTheAccountEncodedInItsAddress() throws Exception {
        final String[] url = new String[1];
        // Captures the first message whose text contains "action=shop", which is the shop page's
        // address.
        org.microemu.app.ui.Message.addListener((level, title, text, e) -> {
            if (text != null && text.indexOf("action=shop") >= 0) {
                url[0] = text;
            }
        });
        // The password holds "&" and a space, so the address must encode them.
        MidletServer.loggedIn("m5webber", "mat&khau 1");
        try {
            MidletServer.run(() -> Painter.getInstance().back()); // a shop an earlier test left open
            onMainMenu(1); // "Cửa hàng"
            waitForShop("m5webber");
            MidletServer.press(-7); // "Web": the page, and the program ends
            Host.waitFor(() -> url[0] != null);
            // Checks that "&" is encoded as %26 and the space as %20.
            assertTrue(url[0], url[0].endsWith("&username=m5webber&password=mat%26khau%201"));
        } finally {
            // Restarts the client, since the "Web" key ended it, even if the assertion failed.
            MidletServer.startGameMidlet();
        }
    }

    @Test
    public void anInviteFromTheServerNamesThePlayerInItsAnswer() throws Exception {
        MidletServer.loggedIn("m5invitee", "matkhau");
        // The server's private online(String) returns the client connection for that name; it is
        // called through reflection.
        java.lang.reflect.Method online = GameServer.class.getDeclaredMethod("online", String.class);
        online.setAccessible(true);
        // A title, a text containing "@username", and a byte.
        Frame invite = new Frame(48);
        invite.out.writeUTF("Lời mời");
        invite.out.writeUTF("mời @username");
        invite.out.writeByte(5);
        ((gameserver.Client) online.invoke(server(), "m5invitee")).send(invite);
        MidletServer.waitForDialog("Lời mời");
        Field text = InviteConfirmAction.class.getDeclaredField("text"); // what its "OK" answers
        text.setAccessible(true);
        // The "OK" task's text has "@username" replaced by the local player's name.
        assertEquals("mời m5invitee", text.get(Game.messageDialog.leftCommand.task));
    }

    @Test
    public void anAvatarCostingMoreThanTheMoneyIsNotBought() throws Exception {
        MidletServer.loggedIn("m5poor", "matkhau");
        // Less money than the avatar costs, so the purchase must fail.
        account("m5poor").money = 100;
        final short avatar = GameMidlet.localPlayer.avatar.frameId;
        MidletServer.run(new Runnable() {
            public void run() {
                Bank.getInstance().buyAvatar(1, 1); // an avatar of 500, paid in money
            }
        });
        MidletServer.waitForDialog("Mua avatar không thành công.");
        // Neither the avatar nor the server's money changes.
        assertEquals(avatar, GameMidlet.localPlayer.avatar.frameId);
        assertEquals(100, SocialState.money(server(), "m5poor"));
    }

    @Test
    public void aMessageToAPlayerOfflineIsAnsweredWithALine() throws Exception {
        MidletServer.loggedIn("m5lonely", "matkhau");
        player("m5gone");
        // Set to null after closing so the @After method does not close it again.
        other.close();
        other = null;
        // Gives the server time to drop the connection before the message is sent.
        Thread.sleep(200);
        MidletServer.run(new Runnable() {
            public void run() {
                ClanService chat = ClanService.getInstance();
                chat.openConversation(otherId, "m5gone");
                chat.input.setText("còn đó không");
                chat.rightCommand.task.execute();
            }
        });
        MidletServer.waitForDialog("m5gone không online.");
    }

    // ---- steps of the tests

    private static GameServer server() throws Exception {
        // Every helper reaches the GameServer through MidletServer.start.
        return MidletServer.start();
    }

    /** The stand-in's account of that name. */
    private static Account account(String name) throws Exception {
        Field accounts = GameServer.class.getDeclaredField("accounts");
        accounts.setAccessible(true);
        // The accounts table is keyed by player name; a name with no account gives null.
        return (Account) ((Hashtable) accounts.get(server())).get(name);
    }

    /** The other player: a raw connection as GameMidlet opens one, registered and logged in under that name. */
    private void player(String name) throws Exception {
        // Opened on the server's port, the same way GameMidlet opens its connection.
        other = new TestClient(server().port(), 1);
        Thread.sleep(50); // the stand-in takes up the key it sent before reading what comes next
        // Registration sends a name and password, and the test waits for the 45 reply before
        // logging in.
        Frame register = new Frame(2);
        register.out.writeUTF(name);
        register.out.writeUTF("matkhau");
        other.send(register);
        other.receive(45);
        // Login sends name, password and a version string; the reply's first int is the player's
        // id.
        Frame login = new Frame(1);
        login.out.writeUTF(name);
        login.out.writeUTF("matkhau");
        login.out.writeUTF("2.1.5");
        other.send(login);
        otherId = other.receive(3).in.readInt();
    }

    /** The screen shown keeps what it draws: more than one colour above the soft keys' bar. */
    private static void drawsAboveItsSoftKeys() throws Exception {
        final javax.microedition.lcdui.Image image = javax.microedition.lcdui.Image.createImage(Game.screenWidth,
                Game.screenHeight);
        // Covers every row except the bottom 30, the soft keys' bar.
        final int[] pixels = new int[Game.screenWidth * (Game.screenHeight - 30)];
        final java.util.HashSet<Integer> colours = new java.util.HashSet<>();
        // Repaints on each poll and clears the colour set, so only the latest frame counts.
        Host.waitFor(() -> { // once it has slid in
            colours.clear();
            try {
                MidletServer.run(() -> Game.currentScreen.paint(image.getGraphics()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            image.getRGB(pixels, 0, Game.screenWidth, 0, 0, Game.screenWidth, Game.screenHeight - 30);
            for (int pixel : pixels) {
                colours.add(pixel);
            }
            // A single colour means nothing but the background has been drawn yet.
            return colours.size() > 1;
        });
    }

    /** A text typed on the phone's keys. */
    private static void type(String text) throws Exception {
        for (int i = 0; i < text.length(); i++) {
            MidletServer.press(text.charAt(i));
        }
    }

    /** An entry of the main menu chosen. */
    private static void onMainMenu(final int index) throws Exception {
        MidletServer.run(new Runnable() {
            public void run() {
                Game.mainMenu.onShow();
                MainMenuScreen.leaveGamesMode(Game.mainMenu, false); // the menu, not its games
                // Sets the selection directly instead of moving it with key presses.
                MainMenuScreen.setSelectedIndex(Game.mainMenu, index);
                Game.mainMenu.rightCommand.task.execute(); // "Chọn"
            }
        });
    }

    /**
     * Waits for the shop this visit opened: its replies come in the order asked, the items (75), the avatars (39),
     * then the own profile (40), which no earlier visit can have brought; the avatars are shown.
     */
    private static void waitForShop(final String name) throws Exception {
        Host.waitFor(() -> Context.getInstance().profile != null && name.equals(Context.getInstance().profile.name));
        // Mode 2 is the avatars view, and category 1 must already hold entries.
        assertTrue(Game.currentScreen == Painter.getInstance() && Painter.mode == 2 && Painter.categories[1].size() > 0);
    }

    /** Waits for the list screen in that mode with that many entries. */
    private static void waitForList(final int mode, final int size) throws Exception {
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return Game.currentScreen == Game.listScreen && Game.listScreen.mode == mode
                        && Game.listScreen.entries.size() == size && Game.activeDialog == null;
            }
        });
    }

    /** The clan's page. */
    private static void showClan(final int clan) throws Exception {
        MidletServer.run(new Runnable() {
            public void run() {
                ClanScreen.requestClanInfo(clan);
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return Game.currentScreen == ClanScreen.getInstance() && ClanScreen.clanInfo != null
                        && ClanScreen.clanInfo.icon.frameId == clan && Game.activeDialog == null;
            }
        });
    }

    /** The chat screen's tab of a conversation with that player, or null. */
    private static ScrollTextPanel chatTab(int id) {
        try {
            // Walks the tabs until getTab throws ArrayIndexOutOfBoundsException past the last one;
            // that exception is turned into null.
            for (int i = 0; true; i++) {
                if (ClanService.getInstance().getTab(i).playerId == id) {
                    return ClanService.getInstance().getTab(i);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }
}
