/*
 * Part of the game server stand-in (see GameServer): a room of one game mode, with its tables.
 */
package gameserver;

import java.util.Vector;

public class Room {
    public final int id;
    public final int gameMode;
    public final String name;
    public final Vector tables = new Vector();

    public Room(int id, int gameMode, String name) {
        this.id = id;
        this.gameMode = gameMode;
        this.name = name;
    }
}
