package unnamed;

import calrarel.CalraRel;

final class OtherAmountSubmit implements Action2 {
    private OtherAmountCommand parent;
    private final int amount;

    static {
        CalraRel.classLoaded("oy");
    }

    OtherAmountSubmit(OtherAmountCommand parent, int p) {
        this.parent = parent;
        this.amount = p;
    }

    public final void execute() {
        try {
            int soKhac = Integer.parseInt(va.messageDialog.input.getText());
            va.closeDialog();
            if (soKhac > GameTableScreen2.getBets(parent.owner.room)[GameTableScreen2
                    .getMyIndex()]
                    - amount) {
                va.showMessageLocked("Bạn không đủ tiền", true);
                return;
            }
            CalraRel.out.println(new StringBuffer("soKhac: ").append(GameMidlet2.session.name).append(
                    ": ").append(soKhac).append("  ").append(amount).toString());
            GameTableScreen2
                    .sendBetFor(parent.owner.room, soKhac
                            + GameTableScreen2
                                    .getCurrentBet(parent.owner.room));

        } catch (Exception e) {
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("oy");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
