/*
 * Action that, when executed, presses a table key on the screen it was built with, passing along
 * the key number given at construction.
 */
package unnamed;

import calrarel.CalraRel;

final class CloseAction implements Action 
{

    CloseAction(BaseScreen baseScreen, int tableKey)
    {
        table = baseScreen;
        key = tableKey;
    }

    public final void execute()
    {
        table.pressTableKey(key);
    }

    private BaseScreen table;
    private final int key;

    static 
    {
        CalraRel.classLoaded("kk");
    }

    /**
     * Repeats the static initializer's call.
     */
    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("kk");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
