package unnamed;

import calrarel.CalraRel;

final class ChangePasswordAction2 implements Action2
{

    private ItemGridScreen game;
    static
    {
        CalraRel.classLoaded("oh");
    }

    ChangePasswordAction2(ItemGridScreen weaponselectionscreen)
    {
        game = weaponselectionscreen;
    }

    public final void execute()
    {
        game.showPasswordDialog((Widget) va.menuHost);
    }

    public static void staticClinitSuperClone() {CalraRel.classLoaded("oh");}
    public static void staticSuperCleaningRoutine() {}

}
