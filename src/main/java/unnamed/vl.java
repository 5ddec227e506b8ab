/*
 * Deferred action that stores a seat-count option and, when executed, sends it to the server with
 * GameScreen's static current room and table ids.
 */
package unnamed;

import calrarel.CalraRel;

final class vl implements Action2
{
    private final int option;

    static {
        CalraRel.classLoaded("vl");
    }
    
    vl(final GameScreen table, final int option) {
        this.option = option;
    }
    
    public final void execute() {
        ServerSender.getInstance().sendSeatCount(GameScreen.roomId, GameScreen.tableId, option);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vl");
    }

    public static void staticSuperCleaningRoutine() {}
}
