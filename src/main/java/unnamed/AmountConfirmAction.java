/*
 * Reads a whole number from the open dialog's text box and, when it is positive and no more than
 * the local player's gold, passes it with this player's name to the bank's transfer; a larger
 * amount shows a message instead.
 */
package unnamed;

import calrarel.CalraRel;

final class AmountConfirmAction implements Action {
    private final Player2 player;

    static {
        CalraRel.classLoaded("cn");
    }

    AmountConfirmAction(ClanScreen screen, Player2 player) {
        this.player = player;
    }

    @Override
    public final void execute() {
        int amount;
        // Text that is not a number, and any amount of zero or less, returns before the dialog is
        // closed, so the dialog stays open for another try.
        try {
            amount = Integer.parseInt(Game.dialog.box.getText());
        } catch (NumberFormatException e) {
            return;
        }
        if (amount <= 0) {
            return;
        }
        Game.closeDialog();
        if (amount > GameMidlet.localPlayer.gold) {
            Game.showMessage("Bạn không đủ tiền.");
        } else {
            Bank.getInstance().transfer(player.name, amount);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("cn");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
