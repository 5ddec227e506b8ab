package unnamed;

import calrarel.CalraRel;

final class ShowSessionAction implements Action {
    private Painter session;

    static {
        CalraRel.classLoaded("al");
    }
    
    ShowSessionAction(Painter session) {
        this.session = session;
    }

    public void execute() {
        Painter.open(session);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("al");
    }

    public static void staticSuperCleaningRoutine() {}
}
