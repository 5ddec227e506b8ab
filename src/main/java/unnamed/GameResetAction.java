/*
 * Resets the stored ItemGridScreen's game grid, makes its exit button the center command,
 * recomputes the scroll limit, returns the selection to index 0, updates the scroll and slides the
 * screen out.
 */
package unnamed;

import calrarel.CalraRel;

final class GameResetAction implements Action2
{

    private ItemGridScreen screen;
    static
    {
        CalraRel.classLoaded("od");
    }

    GameResetAction(ItemGridScreen menu)
    {
        screen = menu;
    }

    public final void execute()
    {
        ItemGridScreen.hideGames(screen, false);
        // Index 6 is selected before computeScrollLimit and index 0 after it, so the limit is
        // computed while item 6 is selected.
        ItemGridScreen.setSelected(screen , 6);
        screen.centerCommand = screen.exitButton;
        screen.computeScrollLimit();
        ItemGridScreen.setSelected(screen , 0);
        ItemGridScreen.updateScroll(screen);
        screen.slideOut();
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("od");}
    public static void staticSuperCleaningRoutine() {}

}
