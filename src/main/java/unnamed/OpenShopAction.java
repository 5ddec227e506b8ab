package unnamed;

import calrarel.CalraRel;

final class OpenShopAction implements Action {
    private BaseScreen screen;

    static {
        CalraRel.classLoaded("cr");
    }

    OpenShopAction(BaseScreen screen) { this.screen = screen; }

    @Override
    public final void execute() {
        screen.showShop();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cr");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
