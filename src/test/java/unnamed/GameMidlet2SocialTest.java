package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gameserver.Frame;
import gameserver.SocialState;
import gameserver.TestClient;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Test;

import calrarel.Host;

/**
 * GameMidlet2's social jobs against the server stand-in, through its own screens' actions: chat at the table,
 * private messages, friends, the guild pages and the owner's actions, money transfer, the item shop and the
 * gift of the game by SMS. The other player is a TestClient.
 */
public class GameMidlet2SocialTest {
    /** The other player, and his id. */
    private TestClient other;
    private int otherId;

    /**
     * JUnit makes a new instance for each test, so other is only this test's player.
     */
    @After
    public void closeTheOtherPlayer() throws Exception {
        if (other != null) {
            other.close();
        }
        // A dialog or menu left open is closed, so the next test's waits for a free screen are
        // met.
        Host.onEventThread(new Runnable() {
            public void run() {
                va.closeDialog();
                va.menu.active = false;
            }
        });
    }

    // ---- the tests

    @Test
    public void chatAtTheTableGoesToTheOtherPlayerAndBack() throws Exception {
        loggedIn("s3chatter");
        atTable(3, 2, 9);
        player("s3listener");
        join(other, 3, GameScreen.roomId, GameScreen.tableId);
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return GameScreen.players.size() > 1 && GameScreen.findPlayer(otherId) != null;
            }
        });
        Host.onEventThread(new Runnable() {
            public void run() {
                GameActions.currentTable.sendChat("xin chào bàn");
            }
        });
        // The chat (9) the other receives: room, table, the sender's id, then the text.
        Frame line = other.receive(9);
        line.in.readByte();
        line.in.readByte();
        assertEquals(GameMidlet2.session.id, line.in.readInt());
        assertEquals("xin chào bàn", line.in.readUTF());
        // The other's line carries no id; the portal shows it under his name.
        Frame back = new Frame(9);
        back.out.writeByte(GameScreen.roomId);
        back.out.writeByte(GameScreen.tableId);
        back.out.writeUTF("chào bạn");
        other.send(back);
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return GameScreen.board.messages.contains("s3listener: chào bạn");
            }
        });
    }

    /** Logged in under that name, with the other player's private message (5) come and unread. */
    private void messageFrom(String name, String sender, String text) throws Exception {
        loggedIn(name);
        player(sender);
        // A private message (5): the receiver's id, then the text.
        Frame hello = new Frame(5);
        hello.out.writeInt(GameMidlet2.session.id);
        hello.out.writeUTF(text);
        other.send(hello);
        // Waits for the sender's tab and an unread count, so the test starts with the message
        // come.
        Host.waitFor(() -> chatTab(otherId) != null && va.persistentScreen.unreadCount > 0);
    }

    @Test
    public void privateMessagesGoBetweenTwoPlayers() throws Exception {
        messageFrom("s3writer", "s3reader", "chào s3writer");
        assertEquals("s3reader", chatTab(otherId).title);
        Host.onEventThread(new Runnable() {
            public void run() {
                // The draft is set before the tab opens, so the right command sends it.
                chatTab(otherId).draft = "chào s3reader";
                ChatScreen.getInstance().openChat(otherId, "s3reader");
                // the chat panel, over the screen it was opened on, paints its tabs in the skin's colours
                ChatScreen.getInstance().show(va.currentScreen);
                ChatScreen.getInstance().paint(Image.createImage(va.screenWidth, va.screenHeight).getGraphics());
            }
        });
        Thread.sleep(3100); // the screen sends one message every 3 seconds at most
        Host.onEventThread(new Runnable() {
            public void run() {
                ChatScreen.getInstance().rightCommand.task.execute();
            }
        });
        // As received: the sender's id, his name, then the text.
        Frame line = other.receive(5);
        assertEquals(GameMidlet2.session.id, line.in.readInt());
        assertEquals("s3writer", line.in.readUTF());
        assertEquals("chào s3reader", line.in.readUTF());
    }

    @Test
    public void theOwnProfileSavedComesBackTheNextTime() throws Exception {
        loggedIn("s3profile");
        final Chat chat = Chat.getInstance();
        onMainMenu(3);
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == chat && chat.profile != null && va.activeOverlay == null;
            }
        });
        assertEquals("s3profile", chat.profile.name);
        Host.onEventThread(new Runnable() {
            public void run() {
                // Gender set to 2 and saved, then the profile closed; reopened, it must show 2.
                new SetModeTwoTask2(chat).execute();
                new ConfirmTask2(chat).execute();
                chat.close();
            }
        });
        onMainMenu(3);
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == chat && chat.profile != null && chat.profile.gender == 2;
            }
        });
    }

    @Test
    public void aFriendFoundByNameIsAddedToTheFriendList() throws Exception {
        loggedIn("s3friendly");
        player("s3newfriend");
        onMainMenu(2);
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == va.friendList && va.friendList.mode == 2 && va.activeOverlay == null;
            }
        });
        assertEquals(0, va.friendList.entries.size());
        // Three characters are turned down; four at least are asked.
        typeInto(va.friendList.addFriendItem, "s3n");
        waitForMessage("Bạn phải nhập ít nhất 4 ký tự");
        typeInto(va.friendList.addFriendItem, "s3newfriend");
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.friendList.entries.size() == 1;
            }
        });
        assertEquals("s3newfriend", ((Player3) va.friendList.entries.elementAt(0)).name);
        // Listed online, as his raw connection is logged in.
        assertTrue(((Player3) va.friendList.entries.elementAt(0)).online);
        choose(va.friendList, "s3newfriend", "Xem thông tin");
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return dialogText().startsWith("Tên: s3newfriend. Tiền: ");
            }
        });
    }

    @Test
    public void anUnknownNameOrAFriendAlreadyThereIsNotAdded() throws Exception {
        // Registered, and offline.
        registered("s3oldfriend");
        loggedIn("s3picky");
        onMainMenu(2);
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == va.friendList && va.friendList.mode == 2 && va.activeOverlay == null;
            }
        });
        typeInto(va.friendList.addFriendItem, "s3nobodyhere");
        waitForMessage("Không tìm thấy nick bạn vừa nhập");
        typeInto(va.friendList.addFriendItem, "s3oldfriend");
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.friendList.entries.size() == 1 && va.activeOverlay == null;
            }
        });
        // A second add of the same name is refused; the list keeps one entry.
        typeInto(va.friendList.addFriendItem, "s3oldfriend");
        waitForMessage("Không thể thêm vì đã có sẵn.");
        assertEquals(1, va.friendList.entries.size());
    }

    @Test
    public void aFriendIsRemovedByTheListsMenuAndOneNoLongerAFriendIsNot() throws Exception {
        registered("s3oldpal");
        registered("s3lostpal");
        loggedIn("s3remover");
        // The server's friend list of s3remover, changed here directly.
        final Vector friends = SocialState.friends(PortalServer.server, "s3remover");
        friends.addElement("s3oldpal");
        friends.addElement("s3lostpal");
        onMainMenu(2);
        Host.waitFor(() -> va.currentScreen == va.friendList && va.friendList.mode == 2 && va.activeOverlay == null
                && va.friendList.entries.size() == 2);
        // The selection is on the first friend, s3oldpal.
        PortalServer.press(-6, 12); // "Menu" on the first friend
        pick("Xóa bạn");
        waitForMessage("Xóa bạn thành công.");
        Host.waitFor(() -> va.friendList.entries.size() == 1);
        assertEquals("s3lostpal", ((Player3) va.friendList.entries.elementAt(0)).name);
        // Removed on the server only: the client still lists him and the remove is then refused.
        friends.removeElement("s3lostpal"); // no longer a friend (removed on another phone)
        PortalServer.closeDialogs();
        PortalServer.press(-6, 12);
        pick("Xóa bạn");
        waitForMessage("Không thể xóa người này.");
    }

    @Test
    public void theGuildPageItsMembersAndTheOwnersInviteAndKick() throws Exception {
        player("s3recruit");
        String owner = "s3guildowner"; // Rồng Vàng's, named at the stand-in's start: he registers by the form
        loggedIn(owner);
        final int guild = SocialState.guildOf(PortalServer.server, owner);
        assertTrue(guild != 0);
        // The emblem's frame index is the guild's id.
        assertEquals(guild, GameMidlet2.session.guildEmblem.frameIndex);
        // right to the seventh cell, "Bang hội", and "Chọn" (fire)
        for (int i = 0; i < 12 && ItemGridScreen.getSelected(va.mainMenu) != 6; i++) {
            // At most 12 presses right; index 6 is the seventh cell.
            PortalServer.press(-4, 6);
        }
        PortalServer.press(-5, 5);
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == GuildScreen.getInstance() && GuildScreen.guild != null
                        && GuildScreen.guild.emblem.frameIndex == guild;
            }
        });
        assertEquals(owner, GuildScreen.guild.owner);
        typeInto(GuildScreen.getInstance().inviteButton, "s3recruit");
        // The owner confirms; the recruit, online, is then asked (78) and says yes.
        confirm();
        saysYes();
        waitForMessage("Đã thêm s3recruit vào bang hội.");
        assertTrue(SocialState.member(PortalServer.server, "s3recruit", guild));
        showMembers();
        // Two members: the owner and the recruit.
        assertEquals(2, va.friendList.entries.size());
        choose(va.friendList, "s3recruit", "Mời khỏi bang");
        waitForMessage("Đã mời s3recruit khỏi bang hội.");
        assertTrue(!SocialState.member(PortalServer.server, "s3recruit", guild));
    }

    @Test
    public void moneyIsTransferredToAGuildMember() throws Exception {
        player("s3payee");
        String owner = "s3payer";
        registered(owner);
        SocialState.found(PortalServer.server, "Hổ Trắng", owner);
        loggedIn(owner);
        onMainMenu(6);
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == GuildScreen.getInstance();
            }
        });
        typeInto(GuildScreen.getInstance().inviteButton, "s3payee");
        confirm();
        saysYes();
        waitForMessage("Đã thêm s3payee vào bang hội.");
        showMembers();
        final int money = GameMidlet2.session.money;
        choose(va.friendList, "s3payee", "Chuyển tiền");
        // One more than the balance is refused before anything moves.
        typeInto(null, String.valueOf(money + 1));
        waitForMessage("Bạn không đủ tiền.");
        choose(va.friendList, "s3payee", "Chuyển tiền");
        typeInto(null, "1500");
        waitForMessage("Đã chuyển 1500 cho s3payee.");
        // The balance drops by 1500 on the client and on the server.
        assertEquals(money - 1500, GameMidlet2.session.money);
        assertEquals(money - 1500, SocialState.money(PortalServer.server, owner));
        // The payee is told (17) his new balance.
        Frame notice = other.receive(17);
        assertEquals(SocialState.money(PortalServer.server, "s3payee"), notice.in.readInt());
    }

    @Test
    public void aMemberWritesToHisGuildAndLeavesIt() throws Exception {
        registered("s3member");
        player("s3chief"); // Sói Xám's owner, named at the stand-in's start
        final int guild = SocialState.guildOf(PortalServer.server, "s3chief");
        // Invited while offline, s3member is added at once: the owner's answer (79) says so, with
        // no question asked.
        Frame invite = new Frame(78);
        invite.out.writeUTF("s3member");
        other.send(invite);
        assertEquals("Đã thêm s3member vào bang hội.", other.receive(79).in.readUTF());
        loggedIn("s3member");
        assertEquals(guild, GameMidlet2.session.guildEmblem.frameIndex);
        onMainMenu(6);
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == GuildScreen.getInstance() && GuildScreen.guild != null
                        && GuildScreen.guild.emblem.frameIndex == guild;
            }
        });
        showMembers();
        choose(va.friendList, "s3member", "Gửi tin nhắn toàn bang");
        typeInto(null, "họp bang tối nay");
        // The guild message (46) reaches the owner with the guild's name and the sender before the
        // text.
        assertEquals("[Sói Xám] s3member: họp bang tối nay", other.receive(46).in.readUTF());
        Host.onEventThread(new Runnable() {
            public void run() {
                GuildScreen.getInstance().leaveButton.task.execute();
            }
        });
        confirm();
        waitForMessage("Bạn đã rời bang hội Sói Xám.");
        assertTrue(!SocialState.member(PortalServer.server, "s3member", guild));
    }

    @Test
    public void anInvitationToATableTakesThePlayerThere() throws Exception {
        loggedIn("s3guest");
        player("s3host");
        join(other, 3, 2, 8);
        // The portal chooses game 3 too, so the table it is taken to has that game's screen.
        chooseGame(3);
        Frame invite = new Frame(87);
        // The invitation (87): a flag false, then the invited player's id.
        invite.out.writeBoolean(false);
        invite.out.writeInt(GameMidlet2.session.id);
        other.send(invite);
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return dialogText().startsWith("s3host mời bạn vào bàn 8");
            }
        });
        confirm();
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == GameActions.currentTable && GameScreen.tableId == 8
                        && GameScreen.findPlayer(otherId) != null;
            }
        });
        assertEquals(2, GameScreen.roomId);
    }

    @Test
    public void theShopSellsAnAvatarForCoinsAndNeverCreditsATopUp() throws Exception {
        loggedIn("s3shopper");
        final int money = GameMidlet2.session.money;
        onMainMenu(1);
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == DialogManager.getInstance() && DialogManager.itemGroups[2].size() > 0
                        && DialogManager.itemGroups[1].size() > 0 && va.activeOverlay == null;
            }
        });
        // Group 0 holds one item; the avatar is the second item of group 2.
        assertEquals(1, DialogManager.itemGroups[0].size());
        final ItemInfo avatar = (ItemInfo) DialogManager.itemGroups[2].elementAt(1);
        Host.onEventThread(new Runnable() {
            public void run() {
                // Two nextGroup calls move to group 2; its item 1 is chosen and its menu's first
                // item run to buy.
                DialogManager.nextGroup(DialogManager.getInstance());
                DialogManager.nextGroup(DialogManager.getInstance());
                DialogManager.setCurrent(DialogManager.getInstance(), 1);
                DialogManager.getInstance().choose();
                ((Message3) va.menu.items.elementAt(0)).task.execute();
            }
        });
        confirm();
        waitForMessage("Đã mua thành công Avatar");
        assertEquals(avatar.icon.frameIndex, GameMidlet2.session.avatar.frameIndex);
        assertEquals(money - avatar.price, GameMidlet2.session.money);
        // the top-up by SMS: sent through the SMS stand-in, never credited
        Host.onEventThread(new Runnable() {
            public void run() {
                va.closeDialog();
                // One more nextGroup, and item 0 chosen: the top-up by SMS.
                DialogManager.nextGroup(DialogManager.getInstance());
                DialogManager.setCurrent(DialogManager.getInstance(), 0);
                DialogManager.getInstance().choose();
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return dialogText().startsWith("Đã nạp tiền xong.");
            }
        });
        // 200 ms for any credit to come before both balances are checked unchanged.
        Thread.sleep(200);
        assertEquals(money - avatar.price, GameMidlet2.session.money);
        assertEquals(money - avatar.price, SocialState.money(PortalServer.server, "s3shopper"));
        Host.onEventThread(new Runnable() {
            public void run() {
                // The shop's view reset, so later tests open it afresh.
                DialogManager.resetView(DialogManager.getInstance());
            }
        });
    }

    @Test
    public void theGameIsGivenBySmsThatIsNeverPaid() throws Exception {
        loggedIn("s3giver");
        final int money = GameMidlet2.session.money;
        Host.onEventThread(new Runnable() {
            public void run() {
                new GiftGameAction(va.mainMenu).execute();
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return Host.shown() instanceof Form;
            }
        });
        final Form form = (Form) Host.shown();
        Host.onEventThread(new Runnable() {
            public void run() {
                ((TextField) form.get(0)).setString("0912345678");
                try {
                    Command ok = null;
                    // The form's commands and listener are private to Displayable, read by
                    // reflection; the command labelled "OK" is found and passed to its listener as
                    // a key would.
                    Vector commands = (Vector) hidden(form, "getCommands");
                    for (int i = 0; i < commands.size(); i++) {
                        if (((Command) commands.elementAt(i)).getLabel().equals("OK")) {
                            ok = (Command) commands.elementAt(i);
                        }
                    }
                    ((CommandListener) hidden(form, "getCommandListener")).commandAction(ok, form);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return Host.shown() == GameCanvas2.instance && va.activeOverlay == va.dialogBox
                        && dialogText().indexOf("0912345678") >= 0;
            }
        });
        confirm();
        waitForMessage("Thành công");
        // The gift costs no coins: the balance stays.
        assertEquals(money, GameMidlet2.session.money);
    }

    // ---- helpers

    /** The other player: a raw connection, registered and logged in under that name. */
    private void player(String name) throws Exception {
        // A second call replaces other without closing the first; the caller closes it.
        other = new TestClient(PortalServer.start().port());
        Frame register = new Frame(35);
        register.out.writeUTF(name);
        other.send(register);
        other.receive(35);
        Frame login = new Frame(1);
        login.out.writeUTF(name);
        // The same password as loggedIn's, so the portal can log in under a name made here.
        login.out.writeUTF("matkhau");
        login.out.writeUTF("2.1.5");
        other.send(login);
        otherId = other.receive(3).in.readInt();
    }

    /** The TestClient joins a table: the game (61), then the table (8). */
    private static void join(TestClient client, int mode, int room, int table) throws IOException {
        Frame game = new Frame(61);
        game.out.writeByte(mode);
        client.send(game);
        client.receive(61);
        Frame join = new Frame(8);
        join.out.writeByte(room);
        join.out.writeByte(table);
        join.out.writeUTF("");
        client.send(join);
        client.receive(8);
    }

    /** An account of that name exists on the stand-in (registered by a raw connection, its password unset). */
    private static void registered(String name) throws Exception {
        // Closed at once; the account stays.
        TestClient client = new TestClient(PortalServer.start().port());
        Frame register = new Frame(35);
        register.out.writeUTF(name);
        client.send(register);
        client.receive(35);
        client.close();
    }

    /** GameMidlet2 logged in under that name, on its main menu. */
    private static void loggedIn(String name) throws Exception {
        PortalServer.loggedIn(name, "matkhau");
    }

    /** GameMidlet2's game chosen (61): its table screen and message handler are that game's. */
    private static void chooseGame(final int mode) throws Exception {
        Host.onEventThread(new Runnable() {
            public void run() {
                // Emptied first, so the wait is met by this game's rooms, not the list already
                // shown.
                uz.getInstance().clear();
                ServerSender.getInstance().sendGameMode(mode);
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return GameMidlet2.gameMode == mode && va.currentScreen == uz.getInstance()
                        && uz.getInstance().rooms.size() > 0 && va.activeOverlay == null;
            }
        });
    }

    /** GameMidlet2 at that table: the game chosen (61), then the table joined (8). */
    private static void atTable(final int mode, final int room, final int table) throws Exception {
        chooseGame(mode);
        Host.onEventThread(new Runnable() {
            public void run() {
                ServerSender.getInstance().sendJoinTable((byte) room, (byte) table, "");
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == GameActions.currentTable && GameScreen.tableId == table;
            }
        });
    }

    /** The main menu's entry (ItemGridScreen, Config.menuNames) chosen. */
    private static void onMainMenu(final int entry) throws Exception {
        Host.onEventThread(new Runnable() {
            public void run() {
                // The main grid, not the games', before the entry is selected and chosen.
                ItemGridScreen.hideGames(va.mainMenu, false);
                ItemGridScreen.setSelected(va.mainMenu, entry);
                va.mainMenu.onItemSelected(entry);
            }
        });
    }

    /** The entry's action (null: the dialog open now) asks for a text: typed and OK'd. */
    private static void typeInto(final Message3 entry, final String text) throws Exception {
        Host.onEventThread(new Runnable() {
            public void run() {
                if (entry != null) {
                    entry.task.execute();
                }
                // The text set in the field directly and OK'd by the centre button in the same
                // call.
                va.messageDialog.input.setText(text);
                va.messageDialog.centerButton.task.execute();
            }
        });
    }

    /** "Có" on the confirmation shown. */
    private static void confirm() throws Exception {
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                // Only a dialog with a left button, the confirmation, meets this; a bare message
                // does not.
                return va.activeOverlay == va.dialogBox && va.dialogBox.leftButton != null;
            }
        });
        Host.onEventThread(new Runnable() {
            public void run() {
                va.dialogBox.leftButton.task.execute();
            }
        });
    }

    /** The guild's members (its menu's "Xem thành viên"), shown as the list. */
    private static void showMembers() throws Exception {
        Host.onEventThread(new Runnable() {
            public void run() {
                // A message left open would keep the overlay up and the wait below unmet.
                va.closeDialog();
                // The guild screen's left command opens its menu; item 0 is "Xem thành viên".
                GuildScreen.getInstance().leftCommand.task.execute();
                ((Message3) va.menu.items.elementAt(0)).task.execute();
                va.menu.active = false;
            }
        });
        Host.waitFor(new Host.Condition() {
            public boolean met() {
                return va.currentScreen == va.friendList && va.friendList.mode == 3 && va.activeOverlay == null;
            }
        });
    }

    /** The entry of that player in the list chosen, and its menu's item of that label. */
    private static void choose(final FriendList list, final String player, final String label) throws Exception {
        Host.onEventThread(new Runnable() {
            public void run() {
                va.closeDialog();
                // The last entry of that name is selected; none leaves the selection as it was.
                for (int i = 0; i < list.entries.size(); i++) {
                    if (((Player3) list.entries.elementAt(i)).name.equals(player)) {
                        list.selected = i;
                    }
                }
                list.leftCommand.task.execute();
                Vector items = va.menu.items;
                for (int i = 0; i < items.size(); i++) {
                    // A label not found runs nothing; the menu is closed either way.
                    if (((Message3) items.elementAt(i)).text.equals(label)) {
                        ((Message3) items.elementAt(i)).task.execute();
                    }
                }
                va.menu.active = false;
            }
        });
    }

    /** The private chat's tab with that player, or null. */
    static ChatLogPanel chatTab(int id) {
        try {
            // Tabs are read until getTab throws past the last one; none matching gives null.
            for (int i = 0;; i++) {
                if (ChatScreen.getInstance().getTab(i).partnerId == id) {
                    return ChatScreen.getInstance().getTab(i);
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    static String dialogText() {
        String[] lines = va.dialogBox.lines;
        StringBuffer text = new StringBuffer();
        // Lines joined with one space; no lines give "".
        for (int i = 0; lines != null && i < lines.length; i++) {
            text.append(i > 0 ? " " : "").append(lines[i]);
        }
        return text.toString();
    }

    private static void waitForMessage(final String text) throws InterruptedException {
        try {
            Host.waitFor(new Host.Condition() {
                public boolean met() {
                    return va.activeOverlay == va.dialogBox && dialogText().equals(text);
                }
            });
        } catch (AssertionError e) {
            // The timeout is rethrown naming the text waited for and the one shown.
            throw new AssertionError("waiting for \"" + text + "\", shown: \"" + dialogText() + "\"");
        }
    }

    /** What the host's Displayable keeps to itself (its commands, its listener), as the host asks it. */
    private static Object hidden(Displayable displayable, String getter) throws Exception {
        // A declared no-argument method of Displayable, opened by setAccessible.
        Method method = Displayable.class.getDeclaredMethod(getter);
        method.setAccessible(true);
        return method.invoke(displayable);
    }

    /** "Tin nhắn" on the main grid, with a message unread: the conversation's tab opens with its own keys. */
    @Test
    public void theMessagesOpenOnTheUnreadConversation() throws Exception {
        messageFrom("s3unread", "s3sender", "chào");
        // right to the sixth cell, "Tin nhắn", and "Chọn" (fire)
        for (int i = 0; i < 12 && ItemGridScreen.getSelected(va.mainMenu) != 5; i++) {
            // At most 12 presses right; index 5 is the sixth cell.
            PortalServer.press(-4, 6);
        }
        PortalServer.press(-5, 5);
        // its own "Chat" key
        Host.waitFor(() -> va.currentScreen == ChatScreen.getInstance()
                && ChatScreen.getInstance().rightCommand == chatTab(otherId).leftCommand);
    }

    // ---- the profile's items, notice and greetings; feedback; the pictures asked

    @Test
    public void theProfileShowsTheItemsHeldItsNoticeAndTheGreetingsNamingThePlayer() throws Exception {
        player("s3holder"); // buys an item, then goes; a friend made greets him
        // The holder buys an item (76); its reply (79) is read before he goes.
        Frame buy = new Frame(76);
        buy.out.writeShort(1);
        buy.out.writeByte(1);
        other.send(buy);
        other.receive(79);
        int holder = otherId;
        // Closed before the next player, as player() replaces other.
        other.close();
        player("s3greeter");
        Frame befriend = new Frame(32);
        // Befriends (32) by the holder's id, read while he was logged in.
        befriend.out.writeInt(holder);
        other.send(befriend);
        other.receive(32);
        loggedIn("s3holder");
        onMainMenu(3);
        Host.waitFor(() -> va.currentScreen == Chat.getInstance() && Chat.getInstance().profile != null
                && va.activeOverlay == null && profileText().indexOf("- Hoa hồng") >= 0);
        // the notice whole, each line fitting the screen (drawn from x 8)
        assertTrue(profileText(), profileText().replace('|', ' ').matches(".*Thông báo: Tài khoản s3holder có \\d+ xu, 0 bạn bè\\..*"));
        for (String line : profileText().split("\\|")) {
            // Lines start at x 8, so each must fit the width less 16.
            assertTrue(line, FontRenderer.instance.stringWidth(line) <= va.screenWidth - 16);
        }
        // "Lời chào" twice: the greetings once
        for (int i = 0; i < 2; i++) {
            PortalServer.press(-7, 13); // "Lời chào"
            Host.waitFor(() -> profileText().indexOf("s3greeter đã kết bạn với bạn.") >= 0 && va.activeOverlay == null);
        }
        // Time for a second list to come before the greetings are counted.
        Thread.sleep(300);
        // Occurrences counted as the split's pieces less one: one greeting after two presses.
        assertEquals(profileText(), 1, profileText().split("s3greeter đã kết bạn").length - 1);
        assertTrue(profileText(), profileText().indexOf("Chào s3holder!") >= 0);
    }

    @Test
    public void feedbackIsTakenAndAcknowledged() throws Exception {
        loggedIn("s3critic");
        PortalServer.press(-6, 12); // "Menu"
        pick("Góp ý");
        Host.waitFor(() -> va.activeOverlay == va.messageDialog);
        typeInto(null, "Thêm phòng mới");
        waitForMessage("Cảm ơn bạn đã góp ý.");
    }

    @Test
    public void aGuildsPictureIsAskedOfTheServerWhenDrawn() throws Exception {
        loggedIn("s3emblem");
        // The guild is founded with the portal's player as owner; its emblem is drawn at the
        // table.
        final int guild = SocialState.found(PortalServer.server, "Đại Bàng", "s3emblem");
        atTable(3, 2, 8);
        Host.waitFor(() -> {
            for (int i = 0; i < PendingQueue.entries.size(); i++) {
                SpriteFrame frame = (SpriteFrame) PendingQueue.entries.elementAt(i);
                // A queued frame of the guild's emblem with its picture come.
                if (frame.kind == 2 && frame.frameIndex == guild && frame.image != null) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void theStrongestAreListedFromTheRichestListsMenu() throws Exception {
        loggedIn("s3strong");
        onMainMenu(4);
        // The list opens in mode 0; "Cao thủ" turns it to mode 1 with entries.
        Host.waitFor(() -> va.currentScreen == va.friendList && va.friendList.mode == 0 && va.activeOverlay == null);
        PortalServer.press(-6, 12); // "Menu"
        pick("Cao thủ");
        Host.waitFor(() -> va.friendList.mode == 1 && va.activeOverlay == null && va.friendList.entries.size() > 0);
    }

    /** The lines the profile shows. */
    private static String profileText() {
        try {
            // lines is a private field of Chat, read by reflection and joined with "|".
            java.lang.reflect.Field lines = Chat.class.getDeclaredField("lines");
            lines.setAccessible(true);
            return String.join("|", (String[]) lines.get(Chat.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The other player, asked into a guild while online (78), says yes (79). */
    private void saysYes() throws Exception {
        Frame asked = other.receive(78);
        // The question's text is skipped; the short and the int after it go back with yes.
        asked.in.readUTF();
        Frame yes = new Frame(79);
        yes.out.writeBoolean(true);
        yes.out.writeShort(asked.in.readShort());
        yes.out.writeInt(asked.in.readInt());
        other.send(yes);
    }

    /** "Bang hội" on the main grid, by the keys. */
    private static void guildByKeys() throws Exception {
        // Dialogs closed first, so the keys reach the grid.
        PortalServer.closeDialogs();
        Host.onEventThread(() -> {
            ItemGridScreen.hideGames(va.mainMenu, false); // the main grid, not the games
            va.mainMenu.show();
        });
        // At most 12 presses right; index 6 is the seventh cell.
        for (int i = 0; i < 12 && ItemGridScreen.getSelected(va.mainMenu) != 6; i++) {
            PortalServer.press(-4, 6);
        }
        PortalServer.press(-5, 5);
    }

    /**
     * Asked into a guild while logged in, the player has it at once ("Có"); left, it is no longer opened; put out by
     * the owner, he is told at once and it is no longer opened either.
     */
    @Test
    public void aGuildJoinedIsOpenedAtOnceAndOneLeftOrPutOutNoLonger() throws Exception {
        loggedIn("s3joiner");
        player("s3inviter");
        final int guild = SocialState.found(PortalServer.server, "Phượng Hoàng", "s3inviter");
        joinByInvitation();
        guildByKeys();
        Host.waitFor(() -> va.currentScreen == GuildScreen.getInstance() && GuildScreen.guild != null
                && GuildScreen.guild.emblem.frameIndex == guild);
        GameMidlet2LobbyTest.menu("Rời bang hội");
        Host.waitFor(() -> va.activeOverlay == va.dialogBox && va.dialogBox.leftButton != null);
        // Here "Có" is the left soft key.
        PortalServer.press(-6, 12); // "Có"
        waitForMessage("Bạn đã rời bang hội Phượng Hoàng.");
        guildByKeys();
        PortalServer.waitForDialog("Bạn chưa vào bang hội");
        joinByInvitation();
        // The owner puts him out (85) by his id; he is told at once.
        Frame kick = new Frame(85);
        kick.out.writeInt(GameMidlet2.session.id);
        other.send(kick);
        waitForMessage("Bạn đã bị mời khỏi bang hội Phượng Hoàng.");
        guildByKeys();
        PortalServer.waitForDialog("Bạn chưa vào bang hội");
    }

    /** The owner (the other player) adds s3joiner to his guild Phượng Hoàng; s3joiner answers his question "Có". */
    private void joinByInvitation() throws Exception {
        PortalServer.closeDialogs();
        Frame invite = new Frame(78);
        invite.out.writeUTF("s3joiner");
        other.send(invite);
        // The owner's first answer (79) says the invitation went out; the second, after "Có", that
        // he was added.
        assertEquals("Đã mời s3joiner vào bang hội.", other.receive(79).in.readUTF());
        Host.waitFor(() -> dialogText().startsWith("s3inviter mời bạn vào bang hội Phượng Hoàng"));
        PortalServer.press(-6, 12); // "Có"
        assertEquals("Đã thêm s3joiner vào bang hội.", other.receive(79).in.readUTF());
        waitForMessage("Bạn đã vào bang hội Phượng Hoàng.");
    }

    /** The entry of that label chosen in the menu shown, by the keys: down to it, then fire. */
    static void pick(String label) throws Exception {
        Host.waitFor(() -> va.menu.active);
        // Bounded by the item count; a label not found fires whatever is selected then.
        for (int i = 0; i < va.menu.items.size()
                && !((Message3) va.menu.items.elementAt(va.menu.selectedIndex)).text.equals(label); i++) {
            PortalServer.press(-2, 8);
        }
        PortalServer.press(-5, 5);
    }
}
