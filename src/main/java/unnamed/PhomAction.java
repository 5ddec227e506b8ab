package unnamed;

/** The Phom table's commands: 0 draws from the deck, 1 takes the thrown card, 2 throws the chosen card. */
final class PhomAction implements Action {
    private final PhomBoard table;
    private final int kind;

    PhomAction(PhomBoard table, int kind) {
        this.table = table;
        this.kind = kind;
    }

    public final void execute() {
        // Any kind other than 0 or 1 throws.
        if (kind == 0) {
            table.draw();
        } else if (kind == 1) {
            table.take();
        } else {
            table.throwCard();
        }
    }
}
