package unnamed;

import calrarel.CalraRel;

final class ReloadAction3 implements ActionListener
{
    ReloadAction3(GameActions gameActions)
    {
    }

    public final void execute()
    {
        GameState.closeDialog();
    }

    public static void staticClinitSuperClone(){ CalraRel.classLoaded("oz"); }
    public static void staticSuperCleaningRoutine(){}
    static {
        CalraRel.classLoaded("oz");
    }
}
