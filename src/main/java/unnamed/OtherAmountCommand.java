package unnamed;

import calrarel.CalraRel;

final class OtherAmountCommand
        implements
        ActionListener {
    final OpponentMenuAction owner;
    private final int amount;

    static {
        CalraRel.classLoaded("ox");
    }

    OtherAmountCommand(OpponentMenuAction parent, int p2) {
        this.owner = parent;
        this.amount = p2;
    }

    public final void execute() {
        MainCanvas.inputDialog
                .show("Số khác", new OtherAmountSubmit(
                        this, amount), 1);
        MainCanvas.activeOverlay = MainCanvas.inputDialog;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ox");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
