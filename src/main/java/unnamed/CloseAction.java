package unnamed;

import calrarel.CalraRel;

final class CloseAction implements Action 
{

    CloseAction(BaseScreen baseScreen, int tableKey)
    {
        screen = baseScreen;
        key = tableKey;
    }

    public final void execute()
    {
        screen.pressTableKey(key);
    }

    private BaseScreen screen;
    private final int key;

    static 
    {
        CalraRel.classLoaded("kk");
    }

    public static void staticClinitSuperClone()
    {
        CalraRel.classLoaded("kk");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
