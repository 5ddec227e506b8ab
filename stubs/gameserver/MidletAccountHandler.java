/*
 * Part of the game server stand-in (see GameServer): GameMidlet's requests for accounts and the requests before
 * the lobby, as Bank sends them and CommandHandler / GameNetwork read the replies:
 *  1   login (name, password, version) -> 3 (the player: id, money, avatar, level, per cent, the clan as the
 *      level icon, its set, clan owner?, gold) or 4 (why not: no such account, wrong password). A name that
 *      GameMidlet2 registered without a password takes the first one given, as there. A connection logging in
 *      again leaves its table first.
 *  2   register (name, password) -> 45 (done: the account exists with that password, to log in with), or
 *      35 (name, false, "", "") when the name is taken or empty
 *  72  change password (7, old, new) -> 45 (done, or why not); the forgotten password (4, name) -> 73 (title, the
 *      SMS to send for it, its address; never paid) or 45 (no such account)
 *  10  a server page (kind, page): 3 the questions often asked, 4 the terms -> 95 (2, title, subtitle, text),
 *      the page screen (FriendScreen)
 *  5   the hotline (no body) -> 47 (the number) and 45 (it shown); a 5 with a body is a private message, left to the next handler
 *  the main menu's pages of a player logged in (the replies GameMidlet2's twins get, from the same state):
 *  6   (1, 0) the own page -> 95 (1, title, subtitle, what the account has: its notice); (2, 0) the events ->
 *      95 (2, title, subtitle, text), the page screen; a 6 of one byte or none is the lobby's
 *  94  sent once the own page waits for its profile -> 40 (the own profile: the one saved last with 41, or the
 *      name and empty fields), then 94 (the items held: count, then id, name, "", description, how many, 1 each)
 *  40  the own profile (asked for when the shop opens) -> 40
 *  31  the richest, by page (page) -> 31 (page, then id, name, money, avatar, 0, 0, clan, 0, online, "")
 *  93  the greetings (the own page's "Lời chào", no body) -> 93 as GameMidlet2's 93 (true): the server's greeting
 *      to him, then each greeting naming him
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
                AccountHandler.login(server, client, request.in.readUTF(), request.in.readUTF());
                return true;
            case 2:
                register(client, request.in.readUTF(), request.in.readUTF());
                return true;
            case 72: {
                if (request.body.length == 0 || request.body[0] != 7 && request.body[0] != 4) {
                    return false;
                }
                if (request.in.readByte() == 4) {
                    AccountHandler.forgottenPassword(server, client, request.in.readUTF());
                    return true;
                }
                AccountHandler.changePassword(client, request.in.readUTF(), request.in.readUTF());
                return true;
            }
            case 10: {
                boolean terms = request.body.length > 0 && request.body[0] == 4;
                AccountHandler.sendPage(client, 2, terms ? AccountHandler.TERMS_TITLE : AccountHandler.FAQ_TITLE,
                        terms ? AccountHandler.TERMS_TEXT : AccountHandler.FAQ_TEXT);
                return true;
            }
            case 5:
                if (request.body.length > 0) {
                    return false; // a private message (social)
                }
                AccountHandler.message(client, 47, AccountHandler.HOTLINE); // the number the login screen dials
                AccountHandler.message(client, 45, "Hotline: " + AccountHandler.HOTLINE);
                return true;
            case 6:
                if (request.body.length != 2 || client.account == null) {
                    return false;
                }
                if (request.body[0] == 1) {
                    social().notice(client);
                } else {
                    AccountHandler.sendPage(client, 2, AccountHandler.EVENTS_TITLE, AccountHandler.EVENTS_TEXT);
                }
                return true;
            case 94:
                social().profile(client);
                social().ownItems(client);
                return true;
            case 40:
                social().profile(client);
                return true;
            case 31:
                social().richest(client, 31, request.in.readByte(), -1);
                return true;
            case 93:
                if (request.body.length > 0) {
                    return false;
                }
                social().sendGreetings(client);
                return true;
            default:
                return false;
        }
    }

    /** GameMidlet2's social handler, which keeps the profiles, the items held and the accounts' money. */
    private SocialHandler social() {
        for (int i = 0; i < server.handlers.length; i++) {
            if (server.handlers[i] instanceof SocialHandler) {
                return (SocialHandler) server.handlers[i];
            }
        }
        return null;
    }

    private void register(Client client, String name, String password) throws IOException {
        name = name.toLowerCase().trim();
        boolean made = false;
        synchronized (server.accounts) {
            if (name.length() > 0 && password.length() > 0 && !server.accounts.containsKey(name)) {
                Account account = new Account(name, password, AccountHandler.START_MONEY);
                account.id = nextId++;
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
}
