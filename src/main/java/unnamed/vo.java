package unnamed;

import calrarel.CalraRel;

final class vo implements Action2
{
    private GameScreen room;
    private final int index;

    static {
        CalraRel.classLoaded("vo");
    }
    
    vo(final GameScreen room, final int index) {
        this.room = room;
        this.index = index;
    }
    
    public final void execute() {
        this.room.runCommand(this.index);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vo");
    }

    public static void staticSuperCleaningRoutine() {}
}
