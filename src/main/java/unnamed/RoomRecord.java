/*
 * Plain data record set by direct assignment: name, password, description and owner as strings,
 * relationship as a byte and gender as a short.
 */
package unnamed;

import calrarel.CalraRel;

public final class RoomRecord {

    static {
        CalraRel.classLoaded("jv");
    }

    public RoomRecord() {
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("jv");
    }

    public static void staticSuperCleaningRoutine() {
    }

    public String name;
    public byte relationship;
    public String password;
    public String description;
    public String owner;
    public short gender;
}
