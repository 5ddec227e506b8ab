package unnamed;

import calrarel.CalraRel;

public final class TileCoord {

    public byte kind;
    public byte rotation;
    public byte value;

    static {
        CalraRel.classLoaded("iv");
    }

    public TileCoord(byte kind, byte rotation, byte routeIndex, byte value) {
        this.kind = kind;
        this.rotation = rotation;
        this.value = value;
    }

    public TileCoord() {
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("iv");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
