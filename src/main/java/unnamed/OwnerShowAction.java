package unnamed;

import calrarel.CalraRel;

final class OwnerShowAction implements Action {
    private MainMenuScreen owner;

    static {
        CalraRel.classLoaded("dl");
    }

    OwnerShowAction(MainMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.showChangePasswordDialog(Game.mainScreen);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dl");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
