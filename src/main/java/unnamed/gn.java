/*
 * An Action that calls askPassword on the table of the given room settings menu. It reads
 * menu.table when executed, not when constructed.
 */
package unnamed;

import calrarel.CalraRel;

final class gn implements Action {

    private RoomSettingsMenu menu;

    static {
        CalraRel.classLoaded("gn");
    }

    gn(RoomSettingsMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        this.menu.table.askPassword();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gn");
    }

    public static void staticSuperCleaningRoutine() {}
}
