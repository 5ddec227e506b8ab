/*
 * Part of the game server stand-in (see GameServer): GameMidlet's requests for chat, friends, clans, the shop and
 * money transfer, as it sends them (Bank) and reads the replies (CommandHandler, GameNetwork). Player ids are
 * Account.level, as the login reply gives them; the clans are the guilds SocialHandler keeps (one server), and a
 * request is read from its own copy of the body, so that one left to another handler stays whole.
 *  9       chat at the table (room, table, text) -> 9 (room, table, speaker, text) to the others at the table;
 *          an empty text is left
 *  5       private message (to, text) -> 5 (from, name, text) to him, or 79 (he is not online)
 *  90      clan chat (clan, text) -> 90 ("name: text") to the members online, the sender too
 *  29      the friends -> 29 (id, name, money, avatar, online, clan, 0, "") each
 *  36      find players by name -> 36 (id, name) each;  32 add a friend (id) -> 32 (0 added, 1 not possible,
 *          2 too many)
 *  34      a player's record (id) -> 34 (id, name, money, avatar, level, level %, games: none counted) or 34 (-1)
 *  81 / 82 / 83  a clan's page (clan) / members (clan, page) / the clans -> 81 / 82 / 83;  72 (3, 0) what clans are
 *          -> 95 (2, title, "", text: the clans told); the other actions are left
 *  78 / 79 the owner adds a player (name) / removes a member (id) -> 79;  80 a member leaves -> 80 (a line)
 *  98      transfer gold (name, amount) -> 98 (money, gold) to both, and 79 to the sender
 *  44 / 75 / 39  the shop: SMS top-up offers / items / avatars;  43 buy (id, way: 1 money, 2 gold) -> an avatar
 *          43 (id, 0 or the way), an item 98 (money, gold) and 79. A top-up by SMS is never credited: only the
 *          gold an account has moves.
 *  38 / 77 a picture: an avatar (id) / of a kind (kind, id, size) -> 38 (id, PNG) / 77 (kind, id, size, PNG): a
 *          plain square, as the placeholders are
 */
package gameserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.imageio.ImageIO;

class MidletSocialHandler extends Handler {
    /** What the shop sells: id (its picture's frame), name, price in gold, price in money, description. */
    static class Ware {
        final int id;
        final String name;
        final int gold;
        final int money;
        final String description;

        Ware(int id, String name, int gold, int money, String description) {
            this.id = id;
            this.name = name;
            this.gold = gold;
            this.money = money;
            this.description = description;
        }
    }

    final Ware[] avatars = {new Ware(1, "Cao bồi", 5, 500, "Avatar cao bồi"), new Ware(2, "Tiểu thư", 8, 800, "Avatar tiểu thư")};
    final Ware[] items = {new Ware(101, "Hoa hồng", 1, 100, "Tặng bạn bè một bông hoa"), new Ware(102, "Bia", 2, 200, "Mời bạn một ly bia")};

    MidletSocialHandler(GameServer server) {
        super(server);
    }

    boolean handle(Client client, Frame request) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(request.body));
        if (client.account == null) {
            return false;
        }
        switch (request.command) {
            case 9: {
                int room = in.readByte();
                int table = in.readByte();
                String text = in.readUTF();
                if (text.length() == 0) {
                    return false;
                }
                tableChat(client, room, table, text);
                return true;
            }
            case 5:
                privateMessage(client, in.readInt(), in.readUTF());
                return true;
            case 90:
                clanChat(client, in.readInt(), in.readUTF());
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
            case 34:
                playerInfo(client, in.readInt());
                return true;
            case 81:
                clanInfo(client, in.readInt());
                return true;
            case 82:
                clanMembers(client, in.readInt(), in.readByte());
                return true;
            case 83:
                clanList(client);
                return true;
            case 72:
                if (request.body.length != 5 || request.body[0] != 3) {
                    return false;
                }
                clansText(client); // (3, 0): "not in a clan: see what clans are?"
                return true;
            case 78:
                clanInvite(client, in.readUTF());
                return true;
            case 79:
                clanKick(client, in.readInt());
                return true;
            case 80:
                clanLeave(client);
                return true;
            case 98:
                transfer(client, in.readUTF(), in.readInt());
                return true;
            case 44:
                topUpOffers(client);
                return true;
            case 75:
                itemList(client);
                return true;
            case 39:
                avatarList(client);
                return true;
            case 43:
                buy(client, in.readInt(), in.readByte());
                return true;
            case 38: {
                int id = in.readInt();
                picture(client, 38, -1, id, 0);
                return true;
            }
            case 77: {
                int kind = in.readByte();
                int id = in.readInt();
                picture(client, 77, kind, id, in.readByte());
                return true;
            }
            default:
                return false;
        }
    }

    // ---- lookups and replies used by several requests

    Account accountById(int id) {
        for (Enumeration e = server.accounts.elements(); e.hasMoreElements();) {
            Account account = (Account) e.nextElement();
            if (account.level == id) {
                return account;
            }
        }
        return null;
    }

    /** The guilds of GameMidlet2's handler: one server keeps one list of clans. */
    SocialHandler guilds() {
        for (int i = 0; i < server.handlers.length; i++) {
            if (server.handlers[i] instanceof SocialHandler) {
                return (SocialHandler) server.handlers[i];
            }
        }
        return null;
    }

    static void message(Client client, String text) throws IOException {
        Frame reply = new Frame(79);
        reply.out.writeUTF(text);
        client.send(reply);
    }

    static void money(Client client, Account account) throws IOException {
        Frame reply = new Frame(98);
        reply.out.writeInt((int) account.money);
        reply.out.writeInt((int) account.gold);
        client.send(reply);
    }

    // ---- chat

    void tableChat(Client client, int room, int table, String text) throws IOException {
        if (client.table == null) {
            return;
        }
        Client[] seats = client.table.seats;
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null && seats[i] != client) {
                Frame relay = new Frame(9);
                relay.out.writeByte(room);
                relay.out.writeByte(table);
                relay.out.writeInt(client.account.level);
                relay.out.writeUTF(text);
                seats[i].send(relay);
            }
        }
    }

    void privateMessage(Client client, int to, String text) throws IOException {
        Account target = accountById(to);
        Client online = target == null ? null : server.online(target.name);
        if (online == null) {
            message(client, (target == null ? "Người này" : target.name) + " không online.");
            return;
        }
        Frame reply = new Frame(5);
        reply.out.writeInt(client.account.level);
        reply.out.writeUTF(client.account.name);
        reply.out.writeUTF(text);
        online.send(reply);
    }

    /** 90 (clan, text): the line to each member online, the sender too (the client shows only what comes back). */
    void clanChat(Client client, int id, String text) throws IOException {
        SocialHandler.Guild clan = guilds().guild(id);
        if (clan == null || client.account.guild != id) {
            message(client, "Bạn không ở trong bang hội này.");
            return;
        }
        for (int i = 0; i < clan.members.size(); i++) {
            Client online = server.online((String) clan.members.elementAt(i));
            if (online != null) {
                Frame line = new Frame(90);
                line.out.writeUTF(client.account.name + ": " + text);
                online.send(line);
            }
        }
    }

    // ---- friends

    void friendList(Client client) throws IOException {
        Frame reply = new Frame(29);
        Vector friends = client.account.friends;
        for (int i = 0; i < friends.size(); i++) {
            Account friend = (Account) server.accounts.get(friends.elementAt(i));
            if (friend == null) {
                continue;
            }
            reply.out.writeInt(friend.level);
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

    void findPlayers(Client client, String text) throws IOException {
        Frame reply = new Frame(36);
        for (Enumeration e = server.accounts.elements(); e.hasMoreElements();) {
            Account account = (Account) e.nextElement();
            if (account.name.toLowerCase().indexOf(text.toLowerCase().trim()) >= 0) {
                reply.out.writeInt(account.level);
                reply.out.writeUTF(account.name);
            }
        }
        client.send(reply);
    }

    void addFriend(Client client, int id) throws IOException {
        Account friend = accountById(id);
        Vector friends = client.account.friends;
        int result;
        if (friend == null || friend == client.account || friends.contains(friend.name)) {
            result = 1;
        } else if (friends.size() >= SocialHandler.MAX_FRIENDS) {
            result = 2;
        } else {
            friends.addElement(friend.name);
            result = 0;
        }
        Frame reply = new Frame(32);
        reply.out.writeByte(result);
        client.send(reply);
    }

    void playerInfo(Client client, int id) throws IOException {
        Account account = accountById(id);
        Frame reply = new Frame(34);
        if (account == null) {
            reply.out.writeInt(-1);
        } else {
            reply.out.writeInt(account.level);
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

    // ---- clans

    /** 81: name, motto, owner, members, money, level, level %, founded, clan id, picture set. */
    void clanInfo(Client client, int id) throws IOException {
        SocialHandler.Guild clan = guilds().guild(id);
        if (clan == null) {
            message(client, "Không có bang hội này.");
            return;
        }
        Frame reply = new Frame(81);
        reply.out.writeUTF(clan.name);
        reply.out.writeUTF("Bang hội " + clan.name);
        reply.out.writeUTF(clan.owner);
        reply.out.writeShort(clan.members.size());
        reply.out.writeInt((int) clan.money);
        reply.out.writeByte(0);
        reply.out.writeByte(0);
        reply.out.writeUTF(clan.founded);
        reply.out.writeShort(clan.id);
        reply.out.writeByte(0);
        client.send(reply);
    }

    /** 82: page, name, the owner's id, clan id, picture set, count, then id, name, money, avatar, score each. */
    void clanMembers(Client client, int id, int page) throws IOException {
        SocialHandler.Guild clan = guilds().guild(id);
        if (clan == null) {
            message(client, "Không có bang hội này.");
            return;
        }
        int perPage = 10;
        int from = Math.min(page * perPage, clan.members.size());
        int to = Math.min(from + perPage, clan.members.size());
        Account owner = (Account) server.accounts.get(clan.owner);
        Frame reply = new Frame(82);
        reply.out.writeByte(page);
        reply.out.writeUTF(clan.name);
        reply.out.writeInt(owner == null ? -1 : owner.level);
        reply.out.writeShort(clan.id);
        reply.out.writeByte(0);
        reply.out.writeShort(to - from);
        for (int i = from; i < to; i++) {
            Account member = (Account) server.accounts.get(clan.members.elementAt(i));
            reply.out.writeInt(member.level);
            reply.out.writeUTF(member.name);
            reply.out.writeInt((int) member.money);
            reply.out.writeShort(member.avatar);
            reply.out.writeInt(0);
        }
        client.send(reply);
    }

    /** 83: count, then name, owner, members, money, level, level %, clan id, picture set each. */
    void clanList(Client client) throws IOException {
        Vector clans = guilds().guilds;
        Frame reply = new Frame(83);
        reply.out.writeShort(clans.size());
        for (int i = 0; i < clans.size(); i++) {
            SocialHandler.Guild clan = (SocialHandler.Guild) clans.elementAt(i);
            reply.out.writeUTF(clan.name);
            reply.out.writeUTF(clan.owner);
            reply.out.writeShort(clan.members.size());
            reply.out.writeInt((int) clan.money);
            reply.out.writeByte(0);
            reply.out.writeByte(0);
            reply.out.writeShort(clan.id);
            reply.out.writeByte(0);
        }
        client.send(reply);
    }

    void clansText(Client client) throws IOException {
        Vector clans = guilds().guilds;
        StringBuffer text = new StringBuffer("Bang hội do chủ bang mời vào.");
        for (int i = 0; i < clans.size(); i++) {
            SocialHandler.Guild clan = (SocialHandler.Guild) clans.elementAt(i);
            text.append(" ").append(clan.name).append(": chủ ").append(clan.owner).append(", ")
                    .append(clan.members.size()).append(" thành viên.");
        }
        Frame reply = new Frame(95);
        reply.out.writeByte(2);
        reply.out.writeUTF("BANG HỘI");
        reply.out.writeUTF("");
        reply.out.writeUTF(text.toString());
        client.send(reply);
    }

    void clanInvite(Client client, String name) throws IOException {
        synchronized (server) {
            SocialHandler social = guilds();
            SocialHandler.Guild clan = social.ownGuild(client);
            Account member = (Account) server.accounts.get(name.toLowerCase().trim());
            if (clan == null) {
                return;
            } else if (member == null) {
                message(client, "Không có người chơi " + name + ".");
            } else if (member.guild != 0) {
                message(client, name + " đã ở trong một bang hội.");
            } else {
                member.guild = clan.id;
                clan.members.addElement(member.name);
                message(client, "Đã thêm " + name + " vào bang hội.");
            }
        }
    }

    void clanKick(Client client, int id) throws IOException {
        synchronized (server) {
            SocialHandler.Guild clan = guilds().ownGuild(client);
            Account member = accountById(id);
            if (clan == null) {
                return;
            } else if (member == null || member.guild != clan.id || member == client.account) {
                message(client, "Người này không phải thành viên.");
            } else {
                member.guild = 0;
                clan.members.removeElement(member.name);
                message(client, "Đã mời " + member.name + " khỏi bang hội.");
            }
        }
    }

    /** 80: a member (not the owner) leaves; the reply 80 tells him. */
    void clanLeave(Client client) throws IOException {
        synchronized (server) {
            SocialHandler.Guild clan = guilds().guild(client.account.guild);
            if (clan == null || clan.owner.equals(client.account.name)) {
                message(client, "Bạn không thể rời bang hội.");
                return;
            }
            client.account.guild = 0;
            clan.members.removeElement(client.account.name);
            Frame reply = new Frame(80);
            reply.out.writeUTF("Bạn đã rời bang hội " + clan.name + ".");
            client.send(reply);
        }
    }

    // ---- money

    /** 98 (name, amount): gold moves to that player (the client checks the amount against its gold). */
    void transfer(Client client, String name, int amount) throws IOException {
        Account target = (Account) server.accounts.get(name);
        synchronized (server) {
            if (target == null || target == client.account) {
                message(client, "Không chuyển được cho " + name + ".");
                return;
            }
            if (amount <= 0 || amount > client.account.gold) {
                message(client, "Bạn không đủ tiền.");
                return;
            }
            client.account.gold -= amount;
            target.gold += amount;
        }
        money(client, client.account);
        message(client, "Đã chuyển " + amount + " cho " + name + ".");
        Client online = server.online(name);
        if (online != null) {
            money(online, target);
            message(online, client.account.name + " đã chuyển cho bạn " + amount + ".");
        }
    }

    // ---- shop

    /** 44: the top-up offers, (title, SMS text, number) each; an SMS sent for one is never credited here. */
    void topUpOffers(Client client) throws IOException {
        Frame reply = new Frame(44);
        reply.out.writeUTF("Nạp Lượng qua SMS");
        reply.out.writeUTF("NAP");
        reply.out.writeUTF("8710");
        client.send(reply);
    }

    /** 75: count, then id, name, gold, money, held, 0, description, picture set. */
    void itemList(Client client) throws IOException {
        Frame reply = new Frame(75);
        reply.out.writeShort(items.length);
        for (int i = 0; i < items.length; i++) {
            reply.out.writeShort(items[i].id);
            reply.out.writeUTF(items[i].name);
            reply.out.writeInt(items[i].gold);
            reply.out.writeInt(items[i].money);
            reply.out.writeShort(0);
            reply.out.writeShort(0);
            reply.out.writeUTF(items[i].description);
            reply.out.writeByte(0);
        }
        client.send(reply);
    }

    /** 39: id, name, gold, money each. */
    void avatarList(Client client) throws IOException {
        Frame reply = new Frame(39);
        for (int i = 0; i < avatars.length; i++) {
            reply.out.writeShort(avatars[i].id);
            reply.out.writeUTF(avatars[i].name);
            reply.out.writeInt(avatars[i].gold);
            reply.out.writeInt(avatars[i].money);
        }
        client.send(reply);
    }

    static Ware find(Ware[] wares, int id) {
        for (int i = 0; i < wares.length; i++) {
            if (wares[i].id == id) {
                return wares[i];
            }
        }
        return null;
    }

    /** 43 (id, way): paid in money (1) or gold (2) if the account has enough. */
    void buy(Client client, int id, int way) throws IOException {
        Ware avatar = find(avatars, id);
        Ware ware = avatar != null ? avatar : find(items, id);
        Account account = client.account;
        boolean paid = false;
        synchronized (server) {
            if (ware != null && way == 1 && account.money >= ware.money) {
                account.money -= ware.money;
                paid = true;
            } else if (ware != null && way == 2 && account.gold >= ware.gold) {
                account.gold -= ware.gold;
                paid = true;
            }
            if (paid && avatar != null) {
                account.avatar = id;
            }
        }
        if (avatar != null) {
            Frame reply = new Frame(43);
            reply.out.writeShort(id);
            reply.out.writeByte(paid ? way : 0);
            client.send(reply);
            return;
        }
        money(client, account);
        message(client, paid ? "Đã mua " + ware.name + "." : "Mua vật phẩm không thành công.");
    }

    // ---- pictures

    /** 38 (id, length, PNG) or 77 (kind, id, size, length, PNG): a plain square. */
    void picture(Client client, int command, int kind, int id, int size) throws IOException {
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Frame reply = new Frame(command);
        if (command == 77) {
            reply.out.writeByte(kind);
        }
        reply.out.writeShort(id);
        if (command == 77) {
            reply.out.writeByte(size);
        }
        reply.out.writeShort(png.size());
        reply.out.write(png.toByteArray());
        client.send(reply);
    }
}
