/*
 * Abstract base for panels that draw on a MIDP Graphics and receive key codes and pointer
 * coordinates. Subclasses must implement all six callbacks, since this class keeps no state of its
 * own.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public abstract class BasePanel {
   static {
      CalraRel.classLoaded("e");
   }

   protected abstract void paint(Graphics g);

   protected abstract void onKeyPressed(int keyCode);

   protected abstract void onKeyReleased(int keyCode);

   protected abstract void onPointerPressed(int x, int y);

   protected abstract void onPointerDragged(int x, int y);

   protected abstract void onPointerReleased(int x, int y);

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("e");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
