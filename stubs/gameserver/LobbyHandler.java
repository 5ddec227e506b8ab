/*
 * Part of the game server stand-in (see GameServer).
 */
package gameserver;

import java.io.IOException;

class LobbyHandler extends Handler {
    LobbyHandler(GameServer server) {
        super(server);
    }

    boolean handle(Client client, Frame request) throws IOException {
        return false;
    }
}
