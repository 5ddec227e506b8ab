package unnamed;

import calrarel.CalraRel;

// Closes the menu and sends a chat message
final class fk implements Action {
    private final byte kind;
    private final byte param;

    static {
        CalraRel.classLoaded("fk");
    }

    fk(GameNetwork network, byte kind, byte param) {
        this.kind = kind;
        this.param = param;
    }

    public final void execute() {
        Game.menu.active = false;
        Bank.getInstance().acceptTableInvitation(this.kind, this.param, "");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fk");
    }

    public static void staticSuperCleaningRoutine() {}
}
