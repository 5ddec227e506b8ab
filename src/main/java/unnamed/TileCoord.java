package unnamed;

import calrarel.CalraRel;

/**
 * Byte-sized record of a tile's number, status and type. The no-argument constructor leaves all
 * three at zero; the four-argument one stores its first, second and fourth values.
 */
public final class TileCoord {

    public byte number;
    public byte status;
    public byte type;

    static {
        CalraRel.classLoaded("iv");
    }

    public TileCoord(byte number, byte status, byte unused, byte type) {
        this.number = number;
        this.status = status;
        this.type = type;
    }

    public TileCoord() {
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("iv");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
