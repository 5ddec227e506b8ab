/*
 * Abstract base for on-screen widgets. Subclasses supply paint and may override update; show
 * registers the widget in the shared Game.widgets list, and clearWidgets removes every registered
 * widget except ToastMessage instances.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public abstract class BaseWidget {
   static {
      CalraRel.classLoaded("hz");
   }

   public abstract void paint(Graphics graphics);

   public void update() {
   }

   public void show() {
      Game.widgets.addElement(this);
   }

   public static void clearWidgets() {
      // Walks from the last index down, so removing an element never shifts an index still to be
      // visited.
      int index = Game.widgets.size() - 1;

      while(index >= 0) {
         BaseWidget widget;
         if (!((widget = (BaseWidget)Game.widgets.elementAt(index)) instanceof ToastMessage)) {
            Game.widgets.removeElement(widget);
         }

         --index;
      }

   }

   public static void staticClinitSuperClone() {
      CalraRel.classLoaded("hz");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
