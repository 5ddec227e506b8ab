package unnamed;

// The amount typed after "Số khác" on the Xi to raise menu: raises by it if the player has the money
final class OtherNumberAction implements Action {
    private final InviteAction parent;
    private final int owed;

    OtherNumberAction(InviteAction parent, int owed) {
        this.parent = parent;
        this.owed = owed;
    }

    public final void execute() {
        try {
            // Text that is not a number throws and is swallowed before closeDialog, so the dialog
            // stays open.
            int amount = Integer.parseInt(Game.dialog.box.getText());
            Game.closeDialog();
            jh table = this.parent.raiseMenu.table;
            // The raise may not exceed the own seat's entry less what is owed.
            if (amount > jh.getBets(table)[jh.getMySeat()] - this.owed) {
                Game.showMessage("B\u1ea1n kh\u00f4ng \u0111\u1ee7 ti\u1ec1n", true);
                return;
            }
            // The amount goes on top of the current bet: a bet of 100 raised by 50 sends 150.
            jh.sendBetFor(table, amount + jh.getCurrentBet(table));
        } catch (Exception e) {
        }
    }
}
