package unnamed;

/** The Cao table's "Lật": turns the next card of each hand. */
final class TurnCardAction implements Action {
    private final BaseScreen screen;

    TurnCardAction(BaseScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.advanceTurn();
    }
}
