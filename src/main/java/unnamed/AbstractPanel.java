/*
 * Abstract base for panels that draw onto a Graphics and react to key presses and releases and to
 * pointer presses, drags and releases at x, y; subclasses supply every handler.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public abstract class AbstractPanel {
    static {
        CalraRel.classLoaded("ow");
    }

    protected abstract void paint(Graphics g);

    protected abstract void onKeyPressed(int key);

    protected abstract void onKeyReleased(int key);

    protected abstract void onPointerPressed(int x, int y);

    protected abstract void onPointerDragged(int x, int y);

    protected abstract void onPointerReleased(int x, int y);

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ow");
    }

    public static void staticSuperCleaningRoutine() {
    }

}
