/*
 * Stand-in for the portals' game server, which can't be had: a plain program that listens on 127.0.0.1 and
 * answers each request a portal sends with the reply that the portal's own handler for that job reads, built
 * from the request and a little state (accounts, who is online, rooms and tables, who sits where, a deck dealt
 * at a game's start). No game rules beyond dealing and relaying; money moves only as the requests and results
 * say, and a top-up by SMS is never credited.
 *
 * Start: java -cp target/classes gameserver.GameServer PORT [GUILD:OWNER ...]
 * Each argument after the port founds a guild (GameMidlet's clan) owned by that account, as the real server did on
 * its web pages: the owner registers as usual, and his account is the guild's owner from then on.
 */
package gameserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GameServer implements Runnable {
    private final ServerSocket listener;
    /** The handlers of GameMidlet2's requests, asked in turn until one takes the command. */
    final Handler[] handlers;
    /** The handlers of GameMidlet's requests (its commands mean other things). */
    final Handler[] midletHandlers;
    /** Accounts by name. */
    final Hashtable accounts = new Hashtable();
    /** The connections open now. */
    final Vector clients = new Vector();
    final Vector rooms = new Vector();
    /** The guilds named at the start whose owner has no account yet. */
    final Vector unclaimed = new Vector();

    public GameServer(int port) throws IOException {
        listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        handlers = new Handler[] {new AccountHandler(this), new LobbyHandler(this), new GameHandler(this),
                new SocialHandler(this)};
        midletHandlers = new Handler[] {new MidletAccountHandler(this), new MidletLobbyHandler(this),
                new MidletGameHandler(this), new MidletCardHandler(this), new MidletSocialHandler(this)};
    }

    public int port() {
        return listener.getLocalPort();
    }

    /** Accepts connections on a thread of its own. */
    public GameServer start() {
        Thread thread = new Thread(this, "game server");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void run() {
        try {
            while (true) {
                Socket socket = listener.accept();
                Client client = new Client(this, socket);
                clients.addElement(client);
                Thread thread = new Thread(client, "client " + socket.getPort());
                thread.setDaemon(true);
                thread.start();
            }
        } catch (IOException e) {
            // closed
        }
    }

    public void stop() throws IOException {
        listener.close();
        for (Enumeration e = clients.elements(); e.hasMoreElements();) {
            ((Client) e.nextElement()).close();
        }
    }

    /** Hands a request to the first handler that takes it; an unknown command is logged and left unanswered. */
    void dispatch(Client client, Frame request) throws IOException {
        Handler[] handlers = client.portal == 2 ? this.handlers : midletHandlers;
        for (int i = 0; i < handlers.length; i++) {
            if (handlers[i].handle(client, request)) {
                claimGuilds();
                return;
            }
        }
        System.out.println("game server: no handler for command " + request.command + " (" + request.body.length + " bytes)");
    }

    void closed(Client client) {
        clients.removeElement(client);
        Handler[] handlers = client.portal == 2 ? this.handlers : midletHandlers;
        for (int i = 0; i < handlers.length; i++) {
            handlers[i].closed(client);
        }
    }

    /** The client logged in under that name, or null. */
    Client online(String name) {
        for (Enumeration e = clients.elements(); e.hasMoreElements();) {
            Client client = (Client) e.nextElement();
            if (client.account != null && client.account.name.equals(name)) {
                return client;
            }
        }
        return null;
    }

    /** Whether an account of that name exists (for the tests' fixtures). */
    public boolean isRegistered(String name) {
        return accounts.containsKey(name);
    }

    /** How many connections are open (for the tests' fixtures). */
    public int connections() {
        return clients.size();
    }

    /** Whether someone is logged in under that name (for the tests' fixtures). */
    public boolean isOnline(String name) {
        return online(name) != null;
    }

    /** The stand-in as its start names it: the port (0: a free one), then the guilds to found ("name:owner"). */
    public static GameServer open(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 7777);
        SocialHandler social = null;
        for (int i = 0; i < server.handlers.length; i++) {
            if (server.handlers[i] instanceof SocialHandler) {
                social = (SocialHandler) server.handlers[i];
            }
        }
        for (int i = 1; i < args.length; i++) {
            int colon = args[i].lastIndexOf(':');
            String owner = args[i].substring(colon + 1).toLowerCase().trim();
            SocialHandler.Guild guild = new SocialHandler.Guild(social.guilds.size() + 1, args[i].substring(0, colon), owner);
            guild.members.removeElement(owner); // a member once his account exists
            social.guilds.addElement(guild);
            server.unclaimed.addElement(guild);
            System.out.println("game server: guild " + guild.name + " (" + guild.id + ") founded for " + owner);
        }
        return server;
    }

    /** A guild named at the start goes to its owner's account once he has registered. */
    synchronized void claimGuilds() {
        for (int i = unclaimed.size() - 1; i >= 0; i--) {
            SocialHandler.Guild guild = (SocialHandler.Guild) unclaimed.elementAt(i);
            Account owner = (Account) accounts.get(guild.owner);
            if (owner != null) {
                owner.guild = guild.id;
                owner.guildOwner = true;
                guild.members.insertElementAt(owner.name, 0);
                unclaimed.removeElementAt(i);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        GameServer server = open(args);
        System.out.println("game server: listening on 127.0.0.1:" + server.port());
        server.run();
    }
}
