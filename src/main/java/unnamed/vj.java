/*
 * Menu action that, when run, has the game table reached through the vk menu it was built with
 * prompt for the stake.
 */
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
        this.menu.table.askStake();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vj");
    }

    public static void staticSuperCleaningRoutine() {}
}
