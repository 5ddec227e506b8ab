/*
 * Deferred action that captures an action code and a player when built and, when executed, hands
 * both to GameScreen's static onPlayerAction handler.
 */
package unnamed;

import calrarel.CalraRel;

final class vn implements Action2
{
    private GameScreen table;
    private final int action;
    private final Player3 player;

    static {
        CalraRel.classLoaded("vn");
    }
    
    vn(final GameScreen table, final int action, final Player3 player) {
        this.table = table;
        this.action = action;
        this.player = player;
    }
    
    public final void execute() {
        GameScreen.onPlayerAction(this.action, this.player);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vn");
    }

    public static void staticSuperCleaningRoutine() {}
}
