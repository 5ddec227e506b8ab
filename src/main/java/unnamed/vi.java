/*
 * Menu action that, when run, asks the game table reached through the vk menu it was built with to
 * prompt for the player count.
 */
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
        this.menu.table.askPlayerCount();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vi");
    }

    public static void staticSuperCleaningRoutine() {}
}
