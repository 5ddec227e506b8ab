/*
 * Deferred action bound to one game table and a command index; executing it asks that table to run
 * the command at the stored index.
 */
package unnamed;

import calrarel.CalraRel;

final class vo implements Action2
{
    private GameScreen table;
    private final int index;

    static {
        CalraRel.classLoaded("vo");
    }
    
    vo(final GameScreen table, final int index) {
        this.table = table;
        this.index = index;
    }
    
    public final void execute() {
        this.table.runCommand(this.index);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vo");
    }

    public static void staticSuperCleaningRoutine() {}
}
