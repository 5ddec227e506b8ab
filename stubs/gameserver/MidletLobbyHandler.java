/*
 * Part of the game server stand-in (see GameServer): GameMidlet's requests for the lobby: game modes, rooms, tables, join, leave, ready, and the start of a table's game (startGame of the games' handlers).
 */
package gameserver;

import java.io.IOException;

class MidletLobbyHandler extends Handler {
    MidletLobbyHandler(GameServer server) {
        super(server);
    }

    boolean handle(Client client, Frame request) throws IOException {
        return false;
    }
}
