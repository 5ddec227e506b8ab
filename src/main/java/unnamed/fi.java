package unnamed;

import calrarel.CalraRel;

// Releases the state's handler and clears its data
final class fi implements Action {
    private GameState state;

    static {
        CalraRel.classLoaded("fi");
    }

    fi(GameState a) {
        this.state = a;
    }

    public final void execute() {
        GameState.getHandler(this.state).release();
        GameState.setBoxes(this.state, (BoxLayout[]) null);
        GameState.setLabels(this.state, (String[]) null);
        this.state.current = null;
        GameState.setScreen(this.state, (BaseScreen2) null);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fi");
    }

    public static void staticSuperCleaningRoutine() {}
}
