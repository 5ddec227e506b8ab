package unnamed;

/** The Binh table's "Xong": sends the rows as they stand. */
final class BinhAction implements Action {
    private final PuzzleBoard table;

    /**
     * The board is fixed here; every press acts on that same board.
     */
    BinhAction(PuzzleBoard table) {
        this.table = table;
    }

    public final void execute() {
        table.submit();
    }
}
