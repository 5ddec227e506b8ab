package unnamed;

import calrarel.CalraRel;

final class vi implements Action2
{
    private vk menu;

    static {
        CalraRel.classLoaded("vi");
    }
    
    vi(final vk menu) {
        this.menu = menu;
    }
    
    public final void execute() {
        final GameScreen room = this.menu.room;
        final GameScreen room2 = room;
        room2.askPlayerCount();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vi");
    }

    public static void staticSuperCleaningRoutine() {}
}
