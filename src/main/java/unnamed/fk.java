package unnamed;

import calrarel.CalraRel;

// "Có" to a table invitation: closes the menu and asks for a seat at that table
final class fk implements Action {
    private final byte roomId;
    private final byte tableId;

    static {
        CalraRel.classLoaded("fk");
    }

    /**
     * The network argument is not stored.
     */
    fk(GameNetwork network, byte roomId, byte tableId) {
        this.roomId = roomId;
        this.tableId = tableId;
    }

    public final void execute() {
        // The shared menu is closed before the seat request. An empty string goes as the third
        // argument.
        Game.menu.active = false;
        Bank.getInstance().acceptTableInvitation(this.roomId, this.tableId, "");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("fk");
    }

    public static void staticSuperCleaningRoutine() {}
}
