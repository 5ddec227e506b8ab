package unnamed;

/** The Xi dach dealer's "Xét hết": checks every player at once. */
final class FinishAction implements Action {
    private TrickScreen screen;

    FinishAction(TrickScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.confirmAction();
    }
}
