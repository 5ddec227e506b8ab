package unnamed;

/** The Xi dach dealer's "Xét hết": checks every player at once, that is the dealer stands and the round ends. */
final class FinishAction implements Action {
    private TrickScreen screen;

    FinishAction(TrickScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.onCancel();
    }
}
