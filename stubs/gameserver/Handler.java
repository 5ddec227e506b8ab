/*
 * Part of the game server stand-in (see GameServer): one group of requests.
 */
package gameserver;

import java.io.IOException;

abstract class Handler {
    final GameServer server;

    Handler(GameServer server) {
        this.server = server;
    }

    /** Answers the request if its command is this handler's; false leaves it to the next handler. */
    abstract boolean handle(Client client, Frame request) throws IOException;

    /** GameMidlet's table starts its game: deals if the table's game is this handler's (false: not its game). */
    boolean startGame(Table table) throws IOException {
        return false;
    }

    /** A connection closed: forget it. */
    void closed(Client client) {
    }
}
