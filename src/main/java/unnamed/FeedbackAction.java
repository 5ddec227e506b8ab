/*
 * Shows va.messageDialog with a fixed title, a ut built from the stored screen and a trailing 0,
 * then records it as va.activeOverlay.
 */
package unnamed;

import calrarel.CalraRel;

final class FeedbackAction implements Action2 {

    private ItemGridScreen screen;

    FeedbackAction(ItemGridScreen menu) {
        this.screen = menu;
    }

    public final void execute() {
        va.messageDialog.show("G\u00f3p \u00fd", new ut(screen), 0);
        // Assigned after show, so the field points at the dialog that was just opened.
        va.activeOverlay = va.messageDialog;
    }

    static {
        CalraRel.classLoaded("of");
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("of");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
