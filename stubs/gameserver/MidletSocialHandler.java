/*
 * Part of the game server stand-in (see GameServer): GameMidlet's requests for chat, friends, clans, shop, money transfer.
 */
package gameserver;

import java.io.IOException;

class MidletSocialHandler extends Handler {
    MidletSocialHandler(GameServer server) {
        super(server);
    }

    boolean handle(Client client, Frame request) throws IOException {
        return false;
    }
}
