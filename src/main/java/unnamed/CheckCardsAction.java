package unnamed;

/** "Xét bài": the dealer of a Xi dach table picks whose cards to check. */
final class CheckCardsAction implements Action2 {
    private CardTableScreen table;

    CheckCardsAction(CardTableScreen table) {
        this.table = table;
    }

    /**
     * This only opens the table's menu; nothing is checked until a player is picked there.
     */
    public final void execute() {
        table.showMenu();
    }
}
