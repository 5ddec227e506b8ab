package unnamed;

import calrarel.CalraRel;

final class OpenFriendsAction implements Action {
    private BaseScreen screen;

    static {
        CalraRel.classLoaded("ct");
    }

    OpenFriendsAction(BaseScreen screen) { this.screen = screen; }

    @Override
    public final void execute() {
        screen.showFriends();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ct");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
