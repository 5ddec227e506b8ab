/*
 * Part of the game server stand-in (see GameServer): GameMidlet's requests for accounts and the requests before the lobby (Bank's login, register, change password, questions, update, hotline).
 */
package gameserver;

import java.io.IOException;

class MidletAccountHandler extends Handler {
    MidletAccountHandler(GameServer server) {
        super(server);
    }

    boolean handle(Client client, Frame request) throws IOException {
        return false;
    }
}
