/*
 * Keeps an ItemGridScreen and, on each execute, calls its showPasswordDialog with va.mainMenu as
 * the argument.
 */
package unnamed;

import calrarel.CalraRel;

final class ChangePasswordAction2 implements Action2
{

    /**
     * Set once in the constructor and read by execute.
     */
    private ItemGridScreen screen;
    static
    {
        CalraRel.classLoaded("oh");
    }

    ChangePasswordAction2(ItemGridScreen menu)
    {
        screen = menu;
    }

    public final void execute()
    {
        screen.showPasswordDialog(va.mainMenu);
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("oh");}
    public static void staticSuperCleaningRoutine() {}

}
