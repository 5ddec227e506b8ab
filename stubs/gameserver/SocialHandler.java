/*
 * Part of the game server stand-in (see GameServer): the social requests of GameMidlet2, as it sends them
 * (ServerSender) and reads the replies (CommandDispatcher, GameActions). Player ids are Account.id, as the
 * login reply gives them; a request is read from its own copy of the body, so that one left to another handler
 * stays whole.
 *  9       chat at the table (room, table, text) -> 9 (room, table, speaker, text) to the others at the table
 *  5       private message (to, text) -> 5 (from, name, text) to him, or 79 (he is not online)
 *  29      the friends -> 29 (id, name, money, avatar, online, guild, 0, status) each
 *  36      find players by name -> 36 (id, name) each;  32 / 33 add / remove a friend (id) -> 32 / 33 (result)
 *  34      a player's record (id) -> 34 (id, name, money, ...; games are not counted) or 34 (-1)
 *  87      (false, id) ask a player to one's table -> 87 (false, text, room, table) to him; (true) is left
 *  17      transfer money (name, amount) -> 17 (money, "") and 79 to the sender, 17 (money, text) to the payee;
 *          an empty name (a page of a list) is left
 *  81 / 82 / 83  a guild's page (guild) / members (guild, page) / the guilds -> 81 / 82 / 83
 *  78 / 85 / 80  the owner adds a player (name) / removes a member (id) -> 79, and 80 to the member put out if
 *          online; a member leaves -> 80 (the portal reads it as having left: no own guild)
 *  78      to a GameMidlet2 player online the owner's add is an invitation: 78 (text, guild, owner) to him, 79 to
 *          the owner; 79 (yes, guild, owner) his answer: yes, he joins -> 79 to him and to the owner; he joins no
 *          guild that did not ask him
 *  95      (3) the guilds as a text -> 95 (2, ...); (5, guild, text) to the other members online -> 46;
 *          the other actions are left
 *  44 / 39 / 75  the shop: SMS top-up offers / avatars / items;  43 / 76 buy an avatar / item (id, 1 coins or
 *          2 gold) -> 43 (id, 0 or the way) / 98 (money, gold) and 79; gold is never had (no top-up is credited)
 *  38      an avatar's picture (id) -> 38 (id, PNG): a plain square, as the placeholders are
 *  31      the richest, by page (10 a page) -> 31 (page, then id, name, money, avatar, 0, 0, guild, 0, online, "")
 *  40      the own profile -> 40 (the one saved last with 41, or the name and empty fields);  41 saves it: no reply
 *  72      (2, phone) give the game by SMS -> 73 (title, SMS text, "sms://number"): sent through the SMS
 *          stand-in, never paid; the other actions are left
 *  93      (true) the greetings -> 93 (false, the server's greeting to him), then 93 (true, text, the players
 *          named, id) for each greeting naming him (a player who made him a friend greets him)
 *  96      feedback (text): kept -> 79 (thanks);  94 the own items -> 94 (id, name, "", text, count, 1) each held
 *  95      (1) the profile's notice -> 95 (1, title, subtitle, what the account has)
 *  30      the strongest of a type, by page (page, type) -> 30 (page, type, then as 31's entries): the players
 *          by money (no game is counted here)
 *  77      a picture (kind, id, row) -> 77 (kind, id, 0, length, PNG): a plain square
 */
package gameserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.imageio.ImageIO;

public class SocialHandler extends Handler {
    /** How many friends an account may keep (the portal names the refusal: "too many friends"). */
    static final int MAX_FRIENDS = 50;
    /** The short number the SMS of a gift goes to (through the SMS stand-in: never sent, never paid). */
    static final String GIFT_NUMBER = "8777";

    /** A guild: its id (the portal's guild "frame index"), name, owner, money and members (account names). */
    public static class Guild {
        public final int id;
        public final String name;
        public final String owner;
        public final String founded;
        public long money;
        public final Vector members = new Vector();

        Guild(int id, String name, String owner) {
            this.id = id;
            this.name = name;
            this.owner = owner;
            this.founded = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            members.addElement(owner);
        }
    }

    /** What the shop sells: id (the image's frame index), name, price in coins, price in gold, description. */
    static class Ware {
        final int id;
        final String name;
        final int coins;
        final int gold;
        final String description;

        Ware(int id, String name, int coins, int gold, String description) {
            this.id = id;
            this.name = name;
            this.coins = coins;
            this.gold = gold;
            this.description = description;
        }
    }

    final Vector guilds = new Vector();
    /** The guild each GameMidlet2 player was asked into (78) and has not answered yet, by account name. */
    final Hashtable invited = new Hashtable();
    final Ware[] avatars = {new Ware(1, "Cao bồi", 500, 5, "Avatar cao bồi"), new Ware(2, "Tiểu thư", 800, 8, "Avatar tiểu thư")};
    final Ware[] items = {new Ware(1, "Hoa hồng", 100, 1, "Tặng bạn bè một bông hoa"), new Ware(2, "Bia", 200, 2, "Mời bạn một ly bia")};
    /** Items held, by account name: a Vector of Integer ids. */
    final Hashtable held = new Hashtable();
    /** The greetings: the ids of the players each names (int[]) and its text (String), in pairs. */
    final Vector greetings = new Vector();
    /** The feedback taken ("name: text"). */
    final Vector feedback = new Vector();

    SocialHandler(GameServer server) {
        super(server);
    }

    boolean handle(Client client, Frame request) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(request.body));
        switch (request.command) {
            case 9:
                tableChat(client, in.readByte(), in.readByte(), in.readUTF());
                return true;
            case 5:
                privateMessage(client, in.readInt(), in.readUTF());
                return true;
            case 29:
                friendList(client);
                return true;
            case 36:
                findPlayers(client, in.readUTF());
                return true;
            case 32:
                addFriend(client, in.readInt());
                return true;
            case 33:
                removeFriend(client, in.readInt());
                return true;
            case 34:
                playerInfo(client, in.readInt());
                return true;
            case 31:
                richest(client, 31, in.readByte(), -1);
                return true;
            case 40:
                profile(client);
                return true;
            case 41:
                if (client.account != null) {
                    client.account.profile = request.body;
                }
                return true;
            case 87:
                if (in.readBoolean()) {
                    return false;
                }
                invite(client, in.readInt());
                return true;
            case 17: {
                String name = in.readUTF();
                if (name.equals("")) {
                    return false; // a page of a list, not a transfer
                }
                transfer(client, name, in.readInt());
                return true;
            }
            case 72:
                if (in.readByte() != 2) {
                    return false;
                }
                gift(client, in.readUTF());
                return true;
            case 81:
                guildInfo(client, in.readShort());
                return true;
            case 82:
                guildMembers(client, in.readShort(), in.readByte());
                return true;
            case 83:
                guildList(client);
                return true;
            case 78: {
                String name = in.readUTF();
                guildInvite(client, name, account(name));
                return true;
            }
            case 85:
                guildKick(client, in.readInt());
                return true;
            case 80:
                guildLeave(client, 80);
                return true;
            case 79:
                guildAnswer(client, in.readBoolean(), in.readShort(), in.readInt());
                return true;
            case 95: {
                int action = in.readByte();
                if (action == 3) {
                    guildsText(client);
                    return true;
                }
                if (action == 5) {
                    guildMessage(client, in.readInt(), in.readUTF());
                    return true;
                }
                if (action == 1 && client.account != null) {
                    notice(client);
                    return true;
                }
                return false;
            }
            case 44:
                topUpOffers(client);
                return true;
            case 39:
                wareList(client, 39, avatars);
                return true;
            case 75:
                wareList(client, 75, items);
                return true;
            case 43:
                buy(client, 43, avatars, in.readShort(), in.readByte());
                return true;
            case 76:
                buy(client, 76, items, in.readShort(), in.readByte());
                return true;
            case 38:
                avatarImage(client, in.readShort());
                return true;
            case 93:
                if (!in.readBoolean()) {
                    return false;
                }
                sendGreetings(client);
                return true;
            case 96:
                feedback.addElement((client.account == null ? "" : client.account.name) + ": " + in.readUTF());
                message(client, "Cảm ơn bạn đã góp ý.");
                return true;
            case 94:
                ownItems(client);
                return true;
            case 30: {
                int page = in.readByte();
                richest(client, 30, page, in.readByte());
                return true;
            }
            case 77: {
                int kind = in.readByte();
                int id = in.readShort();
                in.readByte();
                picture(client, kind, id);
                return true;
            }
            default:
                return false;
        }
    }

    // ---- helpers

    Account accountById(int id) {
        for (Enumeration e = server.accounts.elements(); e.hasMoreElements();) {
            Account account = (Account) e.nextElement();
            if (account.id == id) {
                return account;
            }
        }
        return null;
    }

    Account account(String name) {
        return (Account) server.accounts.get(name);
    }

    static void message(Client client, String text) throws IOException {
        Frame reply = new Frame(79);
        reply.out.writeUTF(text);
        client.send(reply);
    }

    public Guild guild(int id) {
        for (int i = 0; i < guilds.size(); i++) {
            Guild guild = (Guild) guilds.elementAt(i);
            if (guild.id == id) {
                return guild;
            }
        }
        return null;
    }

    /** Founds a guild owned by that account (the real server does it on its web pages). */
    public synchronized Guild found(String name, Account owner) {
        Guild guild = new Guild(guilds.size() + 1, name, owner.name);
        guilds.addElement(guild);
        owner.guild = guild.id;
        owner.guildOwner = true;
        return guild;
    }

    // ---- chat

    /** 9 (room, table, text): to the others at the table as 9 (room, table, the speaker's id, text). */
    void tableChat(Client client, int room, int table, String text) throws IOException {
        if (client.account == null || client.table == null) {
            return;
        }
        Client[] seats = client.table.seats;
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null && seats[i] != client) {
                Frame relay = new Frame(9);
                relay.out.writeByte(room);
                relay.out.writeByte(table);
                relay.out.writeInt(client.account.id);
                relay.out.writeUTF(text);
                seats[i].send(relay);
            }
        }
    }

    /** 5 (to, text): to that player as 5 (from, the sender's name, text); an absent player is named to the sender. */
    void privateMessage(Client client, int to, String text) throws IOException {
        if (client.account == null) {
            return;
        }
        Account target = accountById(to);
        Client online = target == null ? null : server.online(target.name);
        if (online == null) {
            message(client, (target == null ? "Người này" : target.name) + " không online.");
            return;
        }
        Frame reply = new Frame(5);
        reply.out.writeInt(client.account.id);
        reply.out.writeUTF(client.account.name);
        reply.out.writeUTF(text);
        online.send(reply);
    }

    // ---- friends

    /** 29: the friends, as 29 (id, name, money, avatar, online, guild, guild version, status) each. */
    void friendList(Client client) throws IOException {
        if (client.account == null) {
            return;
        }
        Frame reply = new Frame(29);
        Vector friends = client.account.friends;
        for (int i = 0; i < friends.size(); i++) {
            Account friend = account((String) friends.elementAt(i));
            if (friend == null) {
                continue;
            }
            reply.out.writeInt(friend.id);
            reply.out.writeUTF(friend.name);
            reply.out.writeInt((int) friend.money);
            reply.out.writeShort(friend.avatar);
            reply.out.writeByte(server.online(friend.name) != null ? 1 : 0);
            reply.out.writeShort(friend.guild);
            reply.out.writeByte(0);
            reply.out.writeUTF("");
        }
        client.send(reply);
    }

    /** 31 (page) or 30 (page, type): the accounts by money, most first, ten a page. */
    void richest(Client client, int command, int page, int type) throws IOException {
        Vector sorted = new Vector();
        for (Enumeration e = server.accounts.elements(); e.hasMoreElements();) {
            Account account = (Account) e.nextElement();
            int at = 0;
            while (at < sorted.size() && ((Account) sorted.elementAt(at)).money >= account.money) {
                at++;
            }
            sorted.insertElementAt(account, at);
        }
        Frame reply = new Frame(command);
        reply.out.writeByte(page);
        if (command == 30) {
            reply.out.writeByte(type);
        }
        for (int i = page * 10; i < sorted.size() && i < page * 10 + 10; i++) {
            Account account = (Account) sorted.elementAt(i);
            reply.out.writeInt(account.id);
            reply.out.writeUTF(account.name);
            reply.out.writeInt((int) account.money);
            reply.out.writeShort(account.avatar);
            reply.out.writeByte(0);
            reply.out.writeByte(0);
            reply.out.writeShort(account.guild);
            reply.out.writeByte(0);
            reply.out.writeByte(server.online(account.name) != null ? 1 : 0);
            reply.out.writeUTF("");
        }
        client.send(reply);
    }

    /** 95 (1): the profile's notice, what the account has. */
    void notice(Client client) throws IOException {
        AccountHandler.sendPage(client, 1, "Thông báo", "Tài khoản " + client.account.name + " có "
                + client.account.money + " xu, " + client.account.friends.size() + " bạn bè.");
    }

    /** 40: the profile saved last, else the name and empty fields. */
    void profile(Client client) throws IOException {
        if (client.account == null) {
            return;
        }
        Frame reply = new Frame(40);
        if (client.account.profile != null) {
            reply.out.write(client.account.profile);
        } else {
            reply.out.writeUTF(client.account.name);
            reply.out.writeByte(0);
            reply.out.writeShort(0);
            for (int i = 0; i < 4; i++) {
                reply.out.writeUTF("");
            }
        }
        client.send(reply);
    }

    /** 36 (text): the players whose name holds it, as 36 (id, name) each. */
    void findPlayers(Client client, String text) throws IOException {
        Frame reply = new Frame(36);
        for (Enumeration e = server.accounts.elements(); e.hasMoreElements();) {
            Account account = (Account) e.nextElement();
            if (account.name.toLowerCase().indexOf(text.toLowerCase()) >= 0) {
                reply.out.writeInt(account.id);
                reply.out.writeUTF(account.name);
            }
        }
        client.send(reply);
    }

    /** 32 (id): 32 (0 added, 1 not possible: already a friend, oneself or nobody, 2 too many friends). */
    void addFriend(Client client, int id) throws IOException {
        if (client.account == null) {
            return;
        }
        Account friend = accountById(id);
        Vector friends = client.account.friends;
        int result;
        if (friend == null || friend == client.account || friends.contains(friend.name)) {
            result = 1;
        } else if (friends.size() >= MAX_FRIENDS) {
            result = 2;
        } else {
            friends.addElement(friend.name);
            greetings.addElement(new int[] {friend.id});
            greetings.addElement(client.account.name + " đã kết bạn với bạn.");
            result = 0;
        }
        Frame reply = new Frame(32);
        reply.out.writeByte(result);
        client.send(reply);
    }

    /** 93: the server's greeting to him, then each greeting that names him (as 93 with the players named). */
    void sendGreetings(Client client) throws IOException {
        if (client.account == null) {
            return;
        }
        Frame hello = new Frame(93);
        hello.out.writeBoolean(false);
        hello.out.writeUTF("Chào " + client.account.name + "!");
        client.send(hello);
        for (int i = 0; i + 1 < greetings.size(); i += 2) {
            int[] named = (int[]) greetings.elementAt(i);
            for (int k = 0; k < named.length; k++) {
                if (named[k] == client.account.id) {
                    Frame reply = new Frame(93);
                    reply.out.writeBoolean(true);
                    reply.out.writeUTF((String) greetings.elementAt(i + 1));
                    reply.out.writeShort(named.length);
                    for (int n = 0; n < named.length; n++) {
                        reply.out.writeShort(named[n]);
                    }
                    reply.out.writeInt(i / 2);
                    client.send(reply);
                    break;
                }
            }
        }
    }

    /** 33 (id): 33 (0 removed, 1 not a friend). */
    void removeFriend(Client client, int id) throws IOException {
        if (client.account == null) {
            return;
        }
        Account friend = accountById(id);
        boolean removed = friend != null && client.account.friends.removeElement(friend.name);
        Frame reply = new Frame(33);
        reply.out.writeByte(removed ? 0 : 1);
        client.send(reply);
    }

    /** 34 (id): 34 (id, name, money, avatar, level, level %, wins, losses, draws, quits), or 34 (-1). */
    void playerInfo(Client client, int id) throws IOException {
        Account account = accountById(id);
        Frame reply = new Frame(34);
        if (account == null) {
            reply.out.writeInt(-1);
        } else {
            reply.out.writeInt(account.id);
            reply.out.writeUTF(account.name);
            reply.out.writeInt((int) account.money);
            reply.out.writeShort(account.avatar);
            reply.out.writeByte(0);
            reply.out.writeByte(0);
            for (int i = 0; i < 4; i++) {
                reply.out.writeInt(0); // no games are counted
            }
        }
        client.send(reply);
    }

    /** 87 (false, id): the player is asked to the inviter's table, as 87 (false, text, room, table). */
    void invite(Client client, int id) throws IOException {
        Account target = accountById(id);
        Client online = target == null ? null : server.online(target.name);
        if (client.account == null || client.table == null || online == null) {
            return;
        }
        Frame reply = new Frame(87);
        reply.out.writeBoolean(false);
        reply.out.writeUTF(client.account.name + " mời bạn vào bàn " + client.table.id + ". Bạn có muốn vào không?");
        reply.out.writeByte(client.table.room.id);
        reply.out.writeByte(client.table.id);
        online.send(reply);
    }

    // ---- money

    /** 17 (name, amount): the money moves to that player; both get 17 (their money, a line), the sender also 79. */
    synchronized void transfer(Client client, String name, int amount) throws IOException {
        if (client.account == null) {
            return;
        }
        Account target = account(name);
        if (target == null || target == client.account) {
            message(client, "Không chuyển được tiền cho " + name + ".");
            return;
        }
        if (amount <= 0 || amount > client.account.money) {
            message(client, "Bạn không đủ tiền.");
            return;
        }
        client.account.money -= amount;
        target.money += amount;
        Frame reply = new Frame(17);
        reply.out.writeInt((int) client.account.money);
        reply.out.writeUTF("");
        client.send(reply);
        message(client, "Đã chuyển " + amount + " cho " + name + ".");
        Client online = server.online(name);
        if (online != null) {
            Frame notice = new Frame(17);
            notice.out.writeInt((int) target.money);
            notice.out.writeUTF(client.account.name + " đã chuyển cho bạn " + amount + ".");
            online.send(notice);
        }
    }

    /** 72 (2, phone): the SMS that gives the game to that phone, as 73 (title, text, address); it is never paid. */
    void gift(Client client, String phone) throws IOException {
        if (client.account == null) {
            return;
        }
        Frame reply = new Frame(73);
        reply.out.writeUTF("Gửi tin nhắn tặng game cho số " + phone + "?");
        reply.out.writeUTF("TG " + client.account.name.toUpperCase() + " " + phone);
        reply.out.writeUTF("sms://" + GIFT_NUMBER);
        client.send(reply);
    }

    // ---- guilds

    /** 81 (guild): 81 (name, motto, owner, members, money, level, level %, founded, guild id, version). */
    void guildInfo(Client client, int id) throws IOException {
        Guild guild = guild(id);
        if (guild == null) {
            message(client, "Không có bang hội này.");
            return;
        }
        Frame reply = new Frame(81);
        reply.out.writeUTF(guild.name);
        reply.out.writeUTF("Bang hội " + guild.name);
        reply.out.writeUTF(guild.owner);
        reply.out.writeShort(guild.members.size());
        reply.out.writeInt((int) guild.money);
        reply.out.writeByte(0);
        reply.out.writeByte(0);
        reply.out.writeUTF(guild.founded);
        reply.out.writeShort(guild.id);
        reply.out.writeByte(0);
        client.send(reply);
    }

    /** 82 (guild, page): 82 (page, name, owner id, guild id, version, count, then id, name, money, avatar, wins). */
    void guildMembers(Client client, int id, int page) throws IOException {
        Guild guild = guild(id);
        if (guild == null) {
            message(client, "Không có bang hội này.");
            return;
        }
        int perPage = 10;
        int from = Math.min(page * perPage, guild.members.size());
        int to = Math.min(from + perPage, guild.members.size());
        Account owner = account(guild.owner);
        Frame reply = new Frame(82);
        reply.out.writeByte(page);
        reply.out.writeUTF(guild.name);
        reply.out.writeInt(owner == null ? -1 : owner.id);
        reply.out.writeShort(guild.id);
        reply.out.writeByte(0);
        reply.out.writeShort(to - from);
        for (int i = from; i < to; i++) {
            Account member = account((String) guild.members.elementAt(i));
            reply.out.writeInt(member.id);
            reply.out.writeUTF(member.name);
            reply.out.writeInt((int) member.money);
            reply.out.writeShort(member.avatar);
            reply.out.writeInt(0);
        }
        client.send(reply);
    }

    /** 83: the guilds, as 83 (count, then name, owner, members, money, level, level %, guild id, version). */
    void guildList(Client client) throws IOException {
        Frame reply = new Frame(83);
        reply.out.writeShort(guilds.size());
        for (int i = 0; i < guilds.size(); i++) {
            Guild guild = (Guild) guilds.elementAt(i);
            reply.out.writeUTF(guild.name);
            reply.out.writeUTF(guild.owner);
            reply.out.writeShort(guild.members.size());
            reply.out.writeInt((int) guild.money);
            reply.out.writeByte(0);
            reply.out.writeByte(0);
            reply.out.writeShort(guild.id);
            reply.out.writeByte(0);
        }
        client.send(reply);
    }

    /** 95 (3): the guilds told as a text, 95 (2, title, "", text). */
    void guildsText(Client client) throws IOException {
        StringBuffer text = new StringBuffer("Bang hội do chủ bang mời vào.");
        for (int i = 0; i < guilds.size(); i++) {
            Guild guild = (Guild) guilds.elementAt(i);
            text.append(" ").append(guild.name).append(": chủ ").append(guild.owner).append(", ")
                    .append(guild.members.size()).append(" thành viên.");
        }
        Frame reply = new Frame(95);
        reply.out.writeByte(2);
        reply.out.writeUTF("BANG HỘI");
        reply.out.writeUTF("");
        reply.out.writeUTF(text.toString());
        client.send(reply);
    }

    /** The guild the client owns, or null with a line to him. */
    Guild ownGuild(Client client) throws IOException {
        Guild guild = client.account == null ? null : guild(client.account.guild);
        if (guild == null || !guild.owner.equals(client.account.name)) {
            message(client, "Chỉ chủ bang mới làm được việc này.");
            return null;
        }
        return guild;
    }

    /** 78 (name): the owner adds a player (member: that name's account, or null) who has no guild; 79 tells how. */
    synchronized void guildInvite(Client client, String name, Account member) throws IOException {
        Guild guild = ownGuild(client);
        if (guild == null) {
            return;
        }
        if (member == null) {
            message(client, "Không có người chơi " + name + ".");
        } else if (member.guild != 0) {
            message(client, name + " đã ở trong một bang hội.");
        } else if (server.online(member.name) != null && server.online(member.name).portal == 2) {
            // GameMidlet2 asks him (GameActions.onGuildInvitation); his "Có" is the 79 that makes him a member
            Frame asked = new Frame(78);
            asked.out.writeUTF(client.account.name + " mời bạn vào bang hội " + guild.name + ".");
            asked.out.writeShort(guild.id);
            asked.out.writeInt(client.account.id);
            invited.put(member.name, new Integer(guild.id));
            server.online(member.name).send(asked);
            message(client, "Đã mời " + name + " vào bang hội.");
        } else {
            member.guild = guild.id;
            guild.members.addElement(member.name);
            message(client, "Đã thêm " + name + " vào bang hội.");
        }
    }

    /** 79 (yes, guild, owner): the answer of a player asked into that guild (78); yes: he is a member, both told. */
    synchronized void guildAnswer(Client client, boolean yes, int id, int owner) throws IOException {
        Guild guild = guild(id);
        Object asked = client.account == null ? null : invited.remove(client.account.name);
        if (!yes || guild == null || asked == null || ((Integer) asked).intValue() != id || client.account.guild != 0) {
            return;
        }
        client.account.guild = guild.id;
        guild.members.addElement(client.account.name);
        message(client, "Bạn đã vào bang hội " + guild.name + ".");
        Client chief = server.online(guild.owner);
        if (chief != null) {
            message(chief, "Đã thêm " + client.account.name + " vào bang hội.");
        }
    }

    /** 85 (id): the owner removes a member; 79 says how it went, 80 tells the member if he is online. */
    synchronized void guildKick(Client client, int id) throws IOException {
        Guild guild = ownGuild(client);
        if (guild == null) {
            return;
        }
        Account member = accountById(id);
        if (member == null || member.guild != guild.id || member == client.account) {
            message(client, "Người này không phải thành viên.");
            return;
        }
        member.guild = 0;
        guild.members.removeElement(member.name);
        message(client, "Đã mời " + member.name + " khỏi bang hội.");
        Client out = server.online(member.name);
        if (out != null) {
            Frame notice = new Frame(80);
            notice.out.writeUTF("Bạn đã bị mời khỏi bang hội " + guild.name + ".");
            out.send(notice);
        }
    }

    /** 80: a member (not the owner) leaves; a line under command tells him (GameMidlet2 79, GameMidlet 80). */
    synchronized void guildLeave(Client client, int command) throws IOException {
        Guild guild = client.account == null ? null : guild(client.account.guild);
        if (guild == null || guild.owner.equals(client.account.name)) {
            message(client, "Bạn không thể rời bang hội.");
            return;
        }
        client.account.guild = 0;
        guild.members.removeElement(client.account.name);
        Frame reply = new Frame(command);
        reply.out.writeUTF("Bạn đã rời bang hội " + guild.name + ".");
        client.send(reply);
    }

    /** 95 (5, guild, text): to the other members online, as 46 (a system line naming the sender). */
    void guildMessage(Client client, int id, String text) throws IOException {
        Guild guild = guild(id);
        if (client.account == null || guild == null || client.account.guild != id) {
            return;
        }
        for (int i = 0; i < guild.members.size(); i++) {
            String name = (String) guild.members.elementAt(i);
            Client online = server.online(name);
            if (online != null && online != client) {
                Frame line = new Frame(46);
                line.out.writeUTF("[" + guild.name + "] " + client.account.name + ": " + text);
                online.send(line);
            }
        }
    }

    // ---- shop

    /** 44: the top-up offers, 44 (name, SMS text, number) each; an SMS sent for one is never credited here. */
    void topUpOffers(Client client) throws IOException {
        Frame reply = new Frame(44);
        reply.out.writeUTF("Nạp xu qua SMS");
        reply.out.writeUTF("NAP ");
        reply.out.writeUTF("8710");
        client.send(reply);
    }

    /** 39 (avatars: id, name, coins, gold each) or 75 (items: count, then id, name, coins, gold, held, 0, text, 1). */
    void wareList(Client client, int command, Ware[] wares) throws IOException {
        Frame reply = new Frame(command);
        if (command == 75) {
            reply.out.writeShort(wares.length);
        }
        for (int i = 0; i < wares.length; i++) {
            Ware ware = wares[i];
            reply.out.writeShort(ware.id);
            reply.out.writeUTF(ware.name);
            reply.out.writeInt(ware.coins);
            reply.out.writeInt(ware.gold);
            if (command == 75) {
                reply.out.writeShort(heldCount(client, ware.id));
                reply.out.writeShort(0);
                reply.out.writeUTF(ware.description);
                reply.out.writeByte(1);
            }
        }
        client.send(reply);
    }

    int heldCount(Client client, int id) {
        Vector mine = client.account == null ? null : (Vector) held.get(client.account.name);
        int n = 0;
        for (int i = 0; mine != null && i < mine.size(); i++) {
            if (((Integer) mine.elementAt(i)).intValue() == id) {
                n++;
            }
        }
        return n;
    }

    /** The ware of that id, or null. */
    static Ware find(Ware[] wares, int id) {
        for (int i = 0; i < wares.length; i++) {
            if (wares[i].id == id) {
                return wares[i];
            }
        }
        return null;
    }

    /**
     * 43 / 76 (id, way: 1 coins, 2 gold): a purchase. Coins are the account's money; gold is never had here
     * (only a top-up buys it, and none is credited). An avatar is answered 43 (id, 0 failed or the way); an item
     * 98 (money, gold) and 79.
     */
    synchronized void buy(Client client, int command, Ware[] wares, int id, int way) throws IOException {
        if (client.account == null) {
            return;
        }
        Ware ware = find(wares, id);
        boolean paid = ware != null && way == 1 && client.account.money >= ware.coins;
        if (paid) {
            client.account.money -= ware.coins;
            if (command == 43) {
                client.account.avatar = id;
            } else {
                Vector mine = (Vector) held.get(client.account.name);
                if (mine == null) {
                    held.put(client.account.name, mine = new Vector());
                }
                mine.addElement(new Integer(id));
            }
        }
        if (command == 43) {
            Frame reply = new Frame(43);
            reply.out.writeShort(id);
            reply.out.writeByte(paid ? way : 0);
            client.send(reply);
            return;
        }
        Frame money = new Frame(98);
        money.out.writeInt((int) client.account.money);
        money.out.writeInt(0);
        client.send(money);
        message(client, paid ? "Đã mua " + ware.name + "." : "Mua vật phẩm không thành công.");
    }

    /** 94: the items held, 94 (count, then id, name, "", description, how many, 1 each). */
    void ownItems(Client client) throws IOException {
        Frame reply = new Frame(94);
        Vector kinds = new Vector();
        for (int i = 0; i < items.length; i++) {
            if (heldCount(client, items[i].id) > 0) {
                kinds.addElement(items[i]);
            }
        }
        reply.out.writeShort(kinds.size());
        for (int i = 0; i < kinds.size(); i++) {
            Ware ware = (Ware) kinds.elementAt(i);
            reply.out.writeShort(ware.id);
            reply.out.writeUTF(ware.name);
            reply.out.writeUTF("");
            reply.out.writeUTF(ware.description);
            reply.out.writeShort(heldCount(client, ware.id));
            reply.out.writeByte(1);
        }
        client.send(reply);
    }

    /** 77 (kind, id, row): the picture, 77 (kind, id, version 0, length, PNG). */
    void picture(Client client, int kind, int id) throws IOException {
        byte[] png = square();
        Frame reply = new Frame(77);
        reply.out.writeByte(kind);
        reply.out.writeShort(id);
        reply.out.writeByte(0);
        reply.out.writeShort(png.length);
        reply.out.write(png);
        client.send(reply);
    }

    /** A picture as a PNG: a plain square, as the placeholders are. */
    static byte[] square() throws IOException {
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** 38 (avatar): the avatar's picture, 38 (id, length, PNG). */
    void avatarImage(Client client, int id) throws IOException {
        byte[] png = square();
        Frame reply = new Frame(38);
        reply.out.writeShort(id);
        reply.out.writeShort(png.length);
        reply.out.write(png);
        client.send(reply);
    }
}
