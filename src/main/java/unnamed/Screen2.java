/*
 * Base for drawable effects kept in va.effects: register appends one, and clearTransient drops all
 * but PersistentScreen instances.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

public abstract class Screen2 {

	static {
		CalraRel.classLoaded("ta");
	}

	public void update() {}

	public abstract void paint(Graphics g);
	
	public void register() {
		va.effects.addElement(this);
	}
	
	public static void clearTransient() {
		// Walks backwards so removing an element does not shift the ones still to be visited.
		for (int i = va.effects.size() - 1; i >= 0; i--) {
			Screen2 effect = (Screen2) va.effects.elementAt(i);
			if (!(effect instanceof PersistentScreen)) {
				va.effects.removeElement(effect);
			}
		}
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ta");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
