/*
 * Handles the typed amount: it parses the dialog input and refuses amounts above the player's bets
 * entry minus the command's amount. Otherwise it sends the table's current bet plus the typed
 * amount.
 */
package unnamed;

import calrarel.CalraRel;

final class OtherAmountSubmit implements Action2 {
    private OtherAmountCommand parent;
    private final int amount;

    static {
        CalraRel.classLoaded("oy");
    }

    OtherAmountSubmit(OtherAmountCommand parent, int amount) {
        this.parent = parent;
        this.amount = amount;
    }

    public final void execute() {
        try {
            // Non-numeric input throws before closeDialog runs; the catch below swallows it, so
            // the dialog stays open and nothing is sent.
            int otherAmount = Integer.parseInt(va.messageDialog.input.getText());
            va.closeDialog();
            // Example: a bets entry of 1000 and an amount of 200 allow up to 800, so typing 900
            // shows the not-enough-money message.
            if (otherAmount > GameTableScreen2.getBets(parent.owner.table)[GameTableScreen2
                    .getMyIndex()]
                    - amount) {
                va.showMessageLocked("Bạn không đủ tiền", true);
                return;
            }
            CalraRel.out.println(new StringBuffer("soKhac: ").append(GameMidlet2.session.name).append(
                    ": ").append(otherAmount).append("  ").append(amount).toString());
            GameTableScreen2
                    .sendBetFor(parent.owner.table, otherAmount
                            + GameTableScreen2
                                    .getCurrentBet(parent.owner.table));

        } catch (Exception e) {
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("oy");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
