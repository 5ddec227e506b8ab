package unnamed;

import calrarel.CalraRel;

final class GameResetAction implements Action2
{

    private ItemGridScreen game;
    static
    {
        CalraRel.classLoaded("od");
    }

    GameResetAction(ItemGridScreen weaponselectionscreen)
    {
        game = weaponselectionscreen;
    }

    public final void execute()
    {
        ItemGridScreen.unlock(game, false);
        ItemGridScreen.setSelected(game , 6);
        game.centerCommand = game.exitButton;
        game.computeScrollLimit();
        ItemGridScreen.setSelected(game , 0);
        ItemGridScreen.updateScroll(game);
        game.slideOut();
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("od");}
    public static void staticSuperCleaningRoutine() {}

}
