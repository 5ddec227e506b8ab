/*
 * Asks the bank for top-up offers, then calls Game.reset.
 */
package unnamed;

import calrarel.CalraRel;

final class v implements Action {

	static {
		CalraRel.classLoaded("v");
	}

	v(Context context) {
	}

	public final void execute() {
		Bank.getInstance().requestTopUpOffers();
		Game.reset();
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("v");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
