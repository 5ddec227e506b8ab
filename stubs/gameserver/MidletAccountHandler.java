/*
 * Part of the game server stand-in (see GameServer): GameMidlet's requests for accounts and the requests before
 * the lobby, as Bank sends them and CommandHandler / GameNetwork read the replies:
 *  1   login (name, password, version) -> 3 (the player: id, money, avatar, level, per cent, the clan as the
 *      level icon, its set, clan owner?, gold) or 4 (why not: no such account, wrong password). A name that
 *      GameMidlet2 registered without a password takes the first one given, as there. A connection logging in
 *      again leaves its table first.
 *  2   register (name, password) -> 45 (done: the account exists with that password, to log in with), or
 *      35 (name, false, "", "") when the name is taken or empty
 *  72  change password (7, old, new) -> 45 (done, or why not)
 *  10  a server page (kind, page): 3 the questions often asked, 4 the terms -> 95 (2, title, subtitle, text),
 *      the page screen (FriendScreen)
 *  5   the hotline (no body) -> 45 (the number); a 5 with a body is a private message, left to the next handler
 * Accounts are the server's (shared with GameMidlet2's handler); a new one starts with AccountHandler's money.
 */
package gameserver;

import java.io.IOException;

class MidletAccountHandler extends Handler {
    private static int nextId = 500000;

    MidletAccountHandler(GameServer server) {
        super(server);
    }

    boolean handle(Client client, Frame request) throws IOException {
        switch (request.command) {
            case 1:
                login(client, request.in.readUTF(), request.in.readUTF());
                return true;
            case 2:
                register(client, request.in.readUTF(), request.in.readUTF());
                return true;
            case 72: {
                if (request.body.length == 0 || request.body[0] != 7) {
                    return false;
                }
                request.in.readByte();
                changePassword(client, request.in.readUTF(), request.in.readUTF());
                return true;
            }
            case 10: {
                boolean terms = request.body.length > 0 && request.body[0] == 4;
                Frame reply = new Frame(95);
                reply.out.writeByte(2);
                reply.out.writeUTF(terms ? AccountHandler.TERMS_TITLE : AccountHandler.FAQ_TITLE);
                reply.out.writeUTF(AccountHandler.SUBTITLE);
                reply.out.writeUTF(terms ? AccountHandler.TERMS_TEXT : AccountHandler.FAQ_TEXT);
                client.send(reply);
                return true;
            }
            case 5:
                if (request.body.length > 0) {
                    return false; // a private message (social)
                }
                AccountHandler.message(client, 45, "Hotline: " + AccountHandler.HOTLINE);
                return true;
            default:
                return false;
        }
    }

    private void register(Client client, String name, String password) throws IOException {
        name = name.toLowerCase().trim();
        boolean made = false;
        synchronized (server.accounts) {
            if (name.length() > 0 && password.length() > 0 && !server.accounts.containsKey(name)) {
                Account account = new Account(name, password, AccountHandler.START_MONEY);
                account.level = nextId++;
                server.accounts.put(name, account);
                made = true;
            }
        }
        if (made) {
            AccountHandler.message(client, 45, "Đăng ký thành công tài khoản " + name + ".");
            return;
        }
        Frame reply = new Frame(35);
        reply.out.writeUTF(name);
        reply.out.writeBoolean(false);
        reply.out.writeUTF("");
        reply.out.writeUTF("");
        client.send(reply);
    }

    private void login(Client client, String name, String password) throws IOException {
        Account account = (Account) server.accounts.get(name.toLowerCase().trim());
        if (account == null) {
            AccountHandler.message(client, 4, "Tài khoản " + name + " không tồn tại.");
            return;
        }
        synchronized (account) {
            if (account.password == null) {
                account.password = password;
            }
        }
        if (!account.password.equals(password)) {
            AccountHandler.message(client, 4, "Sai mật khẩu.");
            return;
        }
        // the same connection logging in again: it leaves its table first
        MidletLobbyHandler.leave(server, client);
        client.account = account;
        Frame reply = new Frame(3);
        reply.out.writeInt(account.level);
        reply.out.writeInt((int) account.money);
        reply.out.writeShort(account.avatar);
        reply.out.writeByte(1); // level
        reply.out.writeByte(0); // per cent of the next level
        reply.out.writeShort(account.guild); // the level icon (the clan) and its set
        reply.out.writeByte(0);
        reply.out.writeBoolean(account.guildOwner);
        reply.out.writeInt((int) account.gold);
        client.send(reply);
    }

    private void changePassword(Client client, String old, String password) throws IOException {
        Account account = client.account;
        if (account == null) {
            AccountHandler.message(client, 45, "Bạn chưa đăng nhập.");
        } else if (!old.equals(account.password) || password.length() == 0) {
            AccountHandler.message(client, 45, "Đổi mật khẩu không thành công.");
        } else {
            account.password = password;
            AccountHandler.message(client, 45, "Đổi mật khẩu thành công.");
        }
    }
}
