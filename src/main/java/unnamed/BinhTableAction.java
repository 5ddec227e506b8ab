package unnamed;

/** The commands of the Binh table: 0 the hand is arranged ("Xong"), 1 on to the next game, 2 skip the deal of the results. */
final class BinhTableAction implements Action2 {
    private TableScreen table;
    private final int which;

    BinhTableAction(TableScreen table, int which) {
        this.table = table;
        this.which = which;
    }

    public final void execute() {
        switch (which) {
            case 0:
                table.exitTable();
                break;
            case 1:
                // Clears the result view and the deal stage before reset and activate.
                table.choosing = false;
                table.showingResult = false;
                table.dealStage = 0;
                table.reset();
                table.activate();
                break;
            default:
                // Runs the deal to its end at once. It stops only when tick brings dealStage to 0
                // or below.
                while (table.dealStage > 0) {
                    table.tick();
                }
                break;
        }
    }
}
