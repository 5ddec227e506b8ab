/*
 * Part of the game server stand-in (see GameServer): accounts and the requests made before and around the
 * lobby, as GameMidlet2 sends them (ServerSender) and reads the replies (CommandDispatcher, GameActions):
 *  -1, 58  the opening frames (the key is sent by Client): no reply
 *  35      the name a new account asks for (RegisterConfirmAction) -> 35 (name, free?, SMS prefix, SMS number).
 *          A free name is taken: the account exists with no password; the SMS that would carry the password goes
 *          nowhere (SMS stand-in), so the first login sets it.
 *  1       login (name, password, version) -> 3 (the player: id, money, avatar, level, guild, ...) or 4 (why not)
 *  72      platform requests by an action byte: 4 forgotten password (name) -> 73 (the SMS to ask for it, sent
 *          unpaid through the SMS stand-in) or 45; 5 hotline -> 45 (the number); 7 change password (old, new) -> 45;
 *          the other actions are left to the next handler
 *  95      pages by an action byte: 0 the questions (FAQ) -> 95 (0, title, subtitle, text); 4 the terms and
 *          2 the events -> 95 (2, ...);
 *          the other actions are left to the next handler
 *  90      the hash of the support number the portal knows: no reply (the stand-in has nothing new to tell)
 *  88      a scratch card (kind, serial, code; "Nạp thẻ") -> 45 (taken), as GameMidlet's; billing never pays, so
 *          nothing is credited
 */
package gameserver;

import java.io.IOException;

class AccountHandler extends Handler {
    /** The number the SMS of the portal go to (the SMS stand-in drops them; nothing is ever paid). */
    static final String SMS_NUMBER = "8077";
    static final String HOTLINE = "19001234";
    static final long START_MONEY = 100000;
    private static int nextId = 1000;

    static final String FAQ_TITLE = "Câu hỏi thường gặp";
    static final String FAQ_TEXT = "Máy chủ thử: đăng ký bằng tên và mật khẩu, đăng nhập, chọn game, vào phòng và bàn.";
    static final String SUBTITLE = "Máy chủ thử";
    static final String TERMS_TITLE = "Điều khoản";
    static final String TERMS_TEXT = "Máy chủ thử không thu tiền: tin nhắn nạp tiền không được cộng.";
    static final String EVENTS_TITLE = "Sự kiện";
    static final String EVENTS_TEXT = "Máy chủ thử không có sự kiện nào.";

    AccountHandler(GameServer server) {
        super(server);
    }

    boolean handle(Client client, Frame request) throws IOException {
        switch (request.command) {
            case -1:
            case 58:
            case 90:
                return true;
            case 35:
                register(client, request.in.readUTF());
                return true;
            case 1:
                login(server, client, request.in.readUTF(), request.in.readUTF());
                return true;
            case 72:
                return platformRequest(client, request);
            case 95:
                return page(client, request);
            case 88: // billing never pays: the card is taken and nothing is credited
                message(client, 45, "Đã nhận thẻ " + request.in.readUTF() + " số seri " + request.in.readUTF() + ".");
                return true;
            default:
                return false;
        }
    }

    private synchronized void register(Client client, String name) throws IOException {
        name = name.toLowerCase().trim();
        Frame reply = new Frame(35);
        reply.out.writeUTF(name);
        if (name.length() == 0 || server.accounts.containsKey(name)) {
            reply.out.writeBoolean(false);
            reply.out.writeUTF("");
            reply.out.writeUTF("");
        } else {
            Account account = new Account(name, null, START_MONEY);
            account.id = nextId++;
            server.accounts.put(name, account);
            reply.out.writeBoolean(true);
            reply.out.writeUTF("DK ");
            reply.out.writeUTF(SMS_NUMBER);
        }
        client.send(reply);
    }

    /**
     * 1 (GameMidlet's too): logs the client in -> 3 (the player) or 4 (why not). A connection logging in again
     * leaves its table first.
     */
    static void login(GameServer server, Client client, String name, String password) throws IOException {
        Account account = (Account) server.accounts.get(name.toLowerCase().trim());
        if (account == null) {
            message(client, 4, "Tài khoản " + name + " không tồn tại.");
            return;
        }
        synchronized (account) {
            if (account.password == null) {
                account.password = password;
            }
        }
        if (!account.password.equals(password)) {
            message(client, 4, "Sai mật khẩu.");
            return;
        }
        LobbyHandler.leave(server, client);
        client.account = account;
        Frame reply = new Frame(3);
        reply.out.writeInt(account.id);
        reply.out.writeInt((int) account.money);
        reply.out.writeShort(account.avatar);
        reply.out.writeByte(1); // level
        reply.out.writeByte(0); // per cent of the next level
        reply.out.writeShort(account.guild); // 0: none; GameMidlet's level icon (the clan) and its set
        reply.out.writeByte(0);
        reply.out.writeBoolean(account.guildOwner);
        reply.out.writeInt(client.portal == 2 ? 0 : (int) account.gold); // the second currency: GameMidlet's gold
        client.send(reply);
    }

    private boolean platformRequest(Client client, Frame request) throws IOException {
        // the action byte is looked at without reading it, so that a request left to the next handler is whole
        int action = request.body.length > 0 ? request.body[0] : -1;
        if (action == 4 || action == 5 || action == 7) {
            request.in.readByte();
        }
        switch (action) {
            case 4:
                forgottenPassword(server, client, request.in.readUTF());
                return true;
            case 5:
                message(client, 45, "Hotline: " + HOTLINE);
                return true;
            case 7:
                changePassword(client, request.in.readUTF(), request.in.readUTF());
                return true;
            default:
                return false;
        }
    }

    /** 72 (4, name; GameMidlet's too): the forgotten password -> 73 (the SMS to ask for it) or 45 (no such account). */
    static void forgottenPassword(GameServer server, Client client, String name) throws IOException {
        name = name.toLowerCase().trim();
        Account account = (Account) server.accounts.get(name);
        if (account == null) {
            message(client, 45, "Tài khoản " + name + " không tồn tại.");
            return;
        }
        Frame reply = new Frame(73);
        reply.out.writeUTF("Gửi tin nhắn để lấy lại mật khẩu của " + name + "?");
        // read as (title, the SMS text, its address)
        reply.out.writeUTF("MK " + name);
        reply.out.writeUTF("sms://" + SMS_NUMBER);
        client.send(reply);
    }

    /** 72 (7; GameMidlet's too): the password changes from old to the new one -> 45 (done, or why not). */
    static void changePassword(Client client, String old, String password) throws IOException {
        Account account = client.account;
        if (account == null) {
            message(client, 45, "Bạn chưa đăng nhập.");
        } else if (!old.equals(account.password) || password.length() == 0) {
            message(client, 45, "Đổi mật khẩu không thành công.");
        } else {
            account.password = password;
            message(client, 45, "Đổi mật khẩu thành công.");
        }
    }

    private boolean page(Client client, Frame request) throws IOException {
        int action = request.body.length > 0 ? request.body[0] : -1;
        if (action == 0) {
            sendPage(client, 0, FAQ_TITLE, FAQ_TEXT);
        } else if (action == 4 || action == 2) {
            sendPage(client, 2, action == 4 ? TERMS_TITLE : EVENTS_TITLE, action == 4 ? TERMS_TEXT : EVENTS_TEXT);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 95 (kind, title, subtitle, text), read as 0: the questions, saved with the hash the portal sends next time;
     * 2: a page.
     */
    static void sendPage(Client client, int kind, String title, String text) throws IOException {
        Frame reply = new Frame(95);
        reply.out.writeByte(kind);
        reply.out.writeUTF(title);
        reply.out.writeUTF(SUBTITLE);
        reply.out.writeUTF(text);
        client.send(reply);
    }

    /** A reply of one text (4, 10, 45, ...). */
    static void message(Client client, int command, String text) throws IOException {
        Frame reply = new Frame(command);
        reply.out.writeUTF(text);
        client.send(reply);
    }
}
