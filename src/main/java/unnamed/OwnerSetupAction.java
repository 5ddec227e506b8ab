package unnamed;

import calrarel.CalraRel;

final class OwnerSetupAction implements Action {
    private MainMenuScreen owner;

    static {
        CalraRel.classLoaded("dh");
    }

    OwnerSetupAction(MainMenuScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        MainMenuScreen.leaveGamesMode(owner, false);
        MainMenuScreen.setSelectedIndex(owner, 6);
        owner.centerCommand = owner.exitButton;
        owner.updateScrollLimit();
        MainMenuScreen.setSelectedIndex(owner, 0);
        MainMenuScreen.refreshScroll(owner);
        owner.slideFromRight();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("dh");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
