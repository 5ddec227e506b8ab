/*
 * Part of the game server stand-in (see GameServer): GameMidlet's requests for the games Binh (2), Xi to (6), Cao (9) and Xi dach (10).
 */
package gameserver;

import java.io.IOException;

class MidletCardHandler extends Handler {
    MidletCardHandler(GameServer server) {
        super(server);
    }

    boolean handle(Client client, Frame request) throws IOException {
        return false;
    }
}
