package unnamed;

import calrarel.CalraRel;

final class ReloadSessionAction implements Action {
    private Painter session;

    static {
        CalraRel.classLoaded("ak");
    }
    
    ReloadSessionAction(Painter session) {
        this.session = session;
    }

    public void execute() {
        session.refresh();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ak");
    }

    public static void staticSuperCleaningRoutine() {}
}
