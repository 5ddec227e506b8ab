package unnamed;

import calrarel.CalraRel;

final class ReloadAction implements Action {

    private RoomSettingsMenu menu;

    static {
        CalraRel.classLoaded("gn");
    }

    ReloadAction(RoomSettingsMenu menu) {
        this.menu = menu;
    }

    public final void execute() {
        this.menu.room.reload();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("gn");
    }

    public static void staticSuperCleaningRoutine() {}
}
