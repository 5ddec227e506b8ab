package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * A screen shown over another (dialogs, lists): it paints only its own box and soft keys. focusedInput is its text
 * field that has the focus; the screen that owns the field hands it the keys typed (as DialogScreen does).
 */
public abstract class Screen extends BaseScreen2 {
    /** the text field that takes the typed keys, null when none */
    public BoxLayout focusedInput;

    static {
        CalraRel.classLoaded("eo");
    }

    /**
     * Does nothing here; a screen that takes keys overrides it.
     */
    public void onKey(int keyCode) {
    }

    public void update() {
    }

    public void paint(Graphics g) {
        // Drops any translation and clip left by the screen below, so the strip and soft keys are
        // drawn in whole-screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        Game.renderer.drawBottomStrip(g);
        Game.renderer.drawSoftKeys(g, this.leftCommand, this.rightCommand, this.centerCommand);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("eo");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
