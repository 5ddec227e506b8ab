/*
 * Part of the game server stand-in (see GameServer): a registered player.
 */
package gameserver;

import java.util.Vector;

public class Account {
    public final String name;
    public String password;
    public long money;
    public int id;
    public final Vector friends = new Vector();
    /** The guild the player belongs to (its id, 0: none), and the avatar bought last (0: the first). */
    public int guild;
    public boolean guildOwner;
    public int avatar;
    /** The profile the player saved last (GameMidlet2's 41 body: name, gender, relationship, three lines, status). */
    public byte[] profile;
    /** GameMidlet's second money, gold (lượng): moved by transfers and purchases; a top-up by SMS never credits it. */
    public long gold;

    public Account(String name, String password, long money) {
        this.name = name;
        this.password = password;
        this.money = money;
    }
}
