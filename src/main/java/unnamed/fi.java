/*
 * Holds one GameState, and its execute releases the state's handler before nulling four of the
 * state's fields.
 */
package unnamed;

import calrarel.CalraRel;

// Releases the state's handler and clears its data
final class fi implements Action {
    private GameState state;

    static {
        CalraRel.classLoaded("fi");
    }

    fi(GameState state) {
        this.state = state;
    }

    public final void execute() {
        GameState.getHandler(this.state).release();
        GameState.setBoxes(this.state, null);
        GameState.setLabels(this.state, null);
        // current is assigned directly, while the other fields go through GameState's static
        // setters.
        this.state.current = null;
        GameState.setScreen(this.state, null);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fi");
    }

    public static void staticSuperCleaningRoutine() {}
}
