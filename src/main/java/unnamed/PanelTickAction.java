package unnamed;

import calrarel.CalraRel;

/**
 * Returns from the emoticon panel by showing the screen stored in its previous field.
 */
final class PanelTickAction implements Action2 {
    private EmoticonMenu panel;

    static {
        CalraRel.classLoaded("lp");
    }

    PanelTickAction(EmoticonMenu panel) {
        this.panel = panel;
    }

    public final void execute() {
        panel.previous.show();
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lp");
    }

    public static void staticSuperCleaningRoutine() {}
}
