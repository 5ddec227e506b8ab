/*
 * Part of the game server stand-in (see GameServer): GameMidlet's requests for chat, friends, clans, the shop and
 * money transfer, as it sends them (Bank) and reads the replies (CommandHandler, GameNetwork). Player ids are
 * Account.id, as the login reply gives them; the clans are the guilds SocialHandler keeps (one server), the
 * replies the two portals read alike are SocialHandler's, and a request is read from its own copy of the body, so
 * that one left to another handler stays whole.
 *  9       chat at the table (room, table, text) -> 9 (room, table, speaker, text) to the others at the table;
 *          an empty text is left
 *  5       private message (to, text) -> 5 (from, name, text) to him, or 79 (he is not online)
 *  90      clan chat (clan, text) -> 90 ("name: text") to the members online, the sender too
 *  87      (false, id) ask a player to one's table -> as GameMidlet2's (SocialHandler.invite); (true) is left
 *  29      the friends -> 29 (id, name, money, avatar, online, clan, 0, "") each
 *  36      find players by name -> 36 (id, name) each;  32 add a friend (id) -> 32 (0 added, 1 not possible,
 *          2 too many);  33 remove a friend (id) -> 33 (0 removed, 1 not a friend)
 *  34      a player's record (id) -> 34 (id, name, money, avatar, level, level %, games: none counted) or 34 (-1)
 *  81 / 82 / 83  a clan's page (clan) / members (clan, page) / the clans -> 81 / 82 / 83;  72 (3, 0) what clans are
 *          -> 95 (2, title, "", text: the clans told); the other actions are left
 *  78 / 79 the owner adds a player (name) / removes a member (id) -> 79 (and 80 to him, online);  80 a member
 *          leaves -> 80 (a line)
 *  98      transfer gold (name, amount) -> 98 (money, gold) to both, and 79 to the sender
 *  44 / 75 / 39  the shop: SMS top-up offers / items / avatars;  43 buy (id, way: 1 money, 2 gold) -> an avatar
 *          43 (id, 0 or the way), an item 98 (money, gold) and 79. A top-up by SMS is never credited: only the
 *          gold an account has moves.
 *  88      a scratch card (kind, serial, code) -> 45 (taken); never credited
 *  38 / 77 a picture: an avatar (id) / of a kind (kind, id, size) -> 38 (id, PNG) / 77 (kind, id, size, PNG): a
 *          plain square, as the placeholders are
 */
package gameserver;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class MidletSocialHandler extends Handler {
    /** What the shop sells (the id is its picture's frame); the items' ids are not the avatars'. */
    final SocialHandler.Ware[] avatars = {new SocialHandler.Ware(1, "Cao bồi", 500, 5, "Avatar cao bồi"),
            new SocialHandler.Ware(2, "Tiểu thư", 800, 8, "Avatar tiểu thư")};
    final SocialHandler.Ware[] items = {
            new SocialHandler.Ware(101, "Hoa hồng", 100, 1, "Tặng bạn bè một bông hoa"),
            new SocialHandler.Ware(102, "Bia", 200, 2, "Mời bạn một ly bia")};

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
                social().tableChat(client, room, table, text);
                return true;
            }
            case 5:
                social().privateMessage(client, in.readInt(), in.readUTF());
                return true;
            case 90:
                clanChat(client, in.readInt(), in.readUTF());
                return true;
            case 87:
                if (in.readBoolean()) {
                    return false;
                }
                social().invite(client, in.readInt());
                return true;
            case 29:
                social().friendList(client);
                return true;
            case 36:
                social().findPlayers(client, in.readUTF().trim());
                return true;
            case 32:
                social().addFriend(client, in.readInt());
                return true;
            case 33:
                social().removeFriend(client, in.readInt());
                return true;
            case 34:
                social().playerInfo(client, in.readInt());
                return true;
            case 81:
                social().guildInfo(client, in.readInt());
                return true;
            case 82:
                social().guildMembers(client, in.readInt(), in.readByte());
                return true;
            case 83:
                social().guildList(client);
                return true;
            case 72:
                if (request.body.length != 5 || request.body[0] != 3) {
                    return false;
                }
                social().guildsText(client); // (3, 0): "not in a clan: see what clans are?"
                return true;
            case 78: {
                String name = in.readUTF();
                social().guildInvite(client, name, (Account) server.accounts.get(name.toLowerCase().trim()));
                return true;
            }
            case 79:
                social().guildKick(client, in.readInt());
                return true;
            case 80:
                social().guildLeave(client, 80);
                return true;
            case 98:
                transfer(client, in.readUTF(), in.readInt());
                return true;
            case 88: // billing never pays: the card is taken and nothing is credited
                AccountHandler.message(client, 45, "Đã nhận thẻ " + in.readUTF() + " số seri " + in.readUTF() + ".");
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
            case 38:
                social().avatarImage(client, in.readInt());
                return true;
            case 77: {
                int kind = in.readByte();
                int id = in.readInt();
                picture(client, kind, id, in.readByte());
                return true;
            }
            default:
                return false;
        }
    }

    // ---- lookups and replies used by several requests

    /** GameMidlet2's social handler: one server keeps one list of clans, and the replies read alike are built there. */
    SocialHandler social() {
        for (int i = 0; i < server.handlers.length; i++) {
            if (server.handlers[i] instanceof SocialHandler) {
                return (SocialHandler) server.handlers[i];
            }
        }
        return null;
    }

    static void money(Client client, Account account) throws IOException {
        Frame reply = new Frame(98);
        reply.out.writeInt((int) account.money);
        reply.out.writeInt((int) account.gold);
        client.send(reply);
    }

    // ---- chat

    /** 90 (clan, text): the line to each member online, the sender too (the client shows only what comes back). */
    void clanChat(Client client, int id, String text) throws IOException {
        SocialHandler.Guild clan = social().guild(id);
        if (clan == null || client.account.guild != id) {
            SocialHandler.message(client, "Bạn không ở trong bang hội này.");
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

    // ---- money

    /** 98 (name, amount): gold moves to that player (the client checks the amount against its gold). */
    void transfer(Client client, String name, int amount) throws IOException {
        Account target = (Account) server.accounts.get(name);
        synchronized (server) {
            if (target == null || target == client.account) {
                SocialHandler.message(client, "Không chuyển được cho " + name + ".");
                return;
            }
            if (amount <= 0 || amount > client.account.gold) {
                SocialHandler.message(client, "Bạn không đủ tiền.");
                return;
            }
            client.account.gold -= amount;
            target.gold += amount;
        }
        money(client, client.account);
        SocialHandler.message(client, "Đã chuyển " + amount + " cho " + name + ".");
        Client online = server.online(name);
        if (online != null) {
            money(online, target);
            SocialHandler.message(online, client.account.name + " đã chuyển cho bạn " + amount + ".");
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
            reply.out.writeInt(items[i].coins);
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
            reply.out.writeInt(avatars[i].coins);
        }
        client.send(reply);
    }

    /** 43 (id, way): paid in money (1) or gold (2) if the account has enough. */
    void buy(Client client, int id, int way) throws IOException {
        SocialHandler.Ware avatar = SocialHandler.find(avatars, id);
        SocialHandler.Ware ware = avatar != null ? avatar : SocialHandler.find(items, id);
        Account account = client.account;
        boolean paid = false;
        synchronized (server) {
            if (ware != null && way == 1 && account.money >= ware.coins) {
                account.money -= ware.coins;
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
        SocialHandler.message(client, paid ? "Đã mua " + ware.name + "." : "Mua vật phẩm không thành công.");
    }

    // ---- pictures

    /** 77 (kind, id, size, length, PNG): a plain square. */
    void picture(Client client, int kind, int id, int size) throws IOException {
        byte[] png = SocialHandler.square();
        Frame reply = new Frame(77);
        reply.out.writeByte(kind);
        reply.out.writeShort(id);
        reply.out.writeByte(size);
        reply.out.writeShort(png.length);
        reply.out.write(png);
        client.send(reply);
    }
}
