/*
 * Part of the game server stand-in (see GameServer): a registered player.
 */
package gameserver;

import java.util.Vector;

public class Account {
    public final String name;
    public String password;
    public long money;
    public int level;
    public final Vector friends = new Vector();

    public Account(String name, String password, long money) {
        this.name = name;
        this.password = password;
        this.money = money;
    }
}
