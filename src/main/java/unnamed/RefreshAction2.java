package unnamed;

import calrarel.CalraRel;

final class RefreshAction2 implements Action {

    private ChatState state;

    static {
        CalraRel.classLoaded("im");
    }

    RefreshAction2(ChatState state) {
        this.state = state;
    }

    public final void execute() {
        state.requestPage(0);
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("im");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
