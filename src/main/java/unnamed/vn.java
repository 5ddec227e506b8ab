package unnamed;

import calrarel.CalraRel;

final class vn implements Action2
{
    private GameScreen room;
    private final int value;
    private final Player3 config;

    static {
        CalraRel.classLoaded("vn");
    }
    
    vn(final GameScreen room, final int value, final Player3 config) {
        this.room = room;
        this.value = value;
        this.config = config;
    }
    
    public final void execute() {
        GameScreen.onPlayerAction(this.value, this.config);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vn");
    }

    public static void staticSuperCleaningRoutine() {}
}
