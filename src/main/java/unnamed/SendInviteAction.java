/*
 * An Action that buys the stored item by its icon frame id through the Bank singleton, as a shop
 * item when Painter.mode is 1 or as an avatar when it is 2, with a second argument of 1.
 */
package unnamed;

import calrarel.CalraRel;

final class SendInviteAction implements Action {

    private final ItemRecord item;

    static {
        CalraRel.classLoaded("hk");
    }

    SendInviteAction(jp buyAction, ItemRecord item) {
        this.item = item;
    }

    public final void execute() {
    	
        if (Painter.mode == 1) {
            Bank.getInstance().buyShopItem(this.item.icon.frameId, 1);
        } else if (Painter.mode == 2) {
            Bank.getInstance().buyAvatar(this.item.icon.frameId, 1);
        }
        // The screen closes even when the mode is neither 1 nor 2 and nothing is bought.
        Game.closeScreen();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("hk");
    }

    public static void staticSuperCleaningRoutine() {}
}
