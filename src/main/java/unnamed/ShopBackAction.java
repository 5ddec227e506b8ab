package unnamed;

/** The shop's back key: to the main menu. */
final class ShopBackAction implements Action {
    private final Painter shop;

    ShopBackAction(Painter shop) {
        this.shop = shop;
    }

    public final void execute() {
        // The shop handles the way back itself.
        shop.back();
    }
}
