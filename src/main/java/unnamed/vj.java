package unnamed;

import calrarel.CalraRel;

final class vj implements Action2
{
    private vk menu;

    static {
        CalraRel.classLoaded("vj");
    }
    
    vj(final vk menu) {
        this.menu = menu;
    }
    
    public final void execute() {
        final GameScreen room = this.menu.room;
        final GameScreen room2 = room;
        room2.askBetAmount();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vj");
    }

    public static void staticSuperCleaningRoutine() {}
}
