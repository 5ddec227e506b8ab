package gameserver;

/** For the social tests: what the stand-in keeps (a guild founded, as the real server does on its web pages; membership; money). */
public final class SocialState {
    private SocialState() {
    }

    /** Founds a guild owned by that registered account; its id. */
    public static int found(GameServer server, String guildName, String owner) {
        SocialHandler social = null;
        // The last SocialHandler found is used; the server must have one, or the call below throws
        // NullPointerException.
        for (int i = 0; i < server.handlers.length; i++) {
            if (server.handlers[i] instanceof SocialHandler) {
                social = (SocialHandler) server.handlers[i];
            }
        }
        // The owner must be a registered account name.
        return social.found(guildName, (Account) server.accounts.get(owner)).id;
    }

    /** Whether that account is in that guild now. */
    public static boolean member(GameServer server, String name, int guild) {
        return ((Account) server.accounts.get(name)).guild == guild;
    }

    /** The names of that account's friends (the stand-in's own list, changed by the tests as another phone would). */
    public static java.util.Vector friends(GameServer server, String name) {
        // The account's own Vector, not a copy: changes made to it reach the server.
        return ((Account) server.accounts.get(name)).friends;
    }

    /** The guild that account belongs to (0: none). */
    public static int guildOf(GameServer server, String name) {
        return ((Account) server.accounts.get(name)).guild;
    }

    public static long money(GameServer server, String name) {
        return ((Account) server.accounts.get(name)).money;
    }
}
