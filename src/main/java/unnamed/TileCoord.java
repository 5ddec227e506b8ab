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
        this.kind = -1;
        this.rotation = 0;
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
