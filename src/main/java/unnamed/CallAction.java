package unnamed;

/** The Xi to table's "Theo": follows the current bet (all in when the money is short). */
final class CallAction implements Action {
    private jh table;

    CallAction(jh table) {
        this.table = table;
    }

    /**
     * Only forwards to follow on the table it was built with.
     */
    public final void execute() {
        table.follow();
    }
}
