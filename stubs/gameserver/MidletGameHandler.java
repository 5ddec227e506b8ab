/*
 * Part of the game server stand-in (see GameServer): GameMidlet's requests for the games Caro (1), Co tuong (5), Tien len (3) and Phom (7).
 */
package gameserver;

import java.io.IOException;

class MidletGameHandler extends Handler {
    MidletGameHandler(GameServer server) {
        super(server);
    }

    boolean handle(Client client, Frame request) throws IOException {
        return false;
    }
}
