/*
 * Plain data holder with a name, an SMS prefix and an SMS number; apart from the three public
 * fields it has only static load hooks.
 */
package unnamed;

import calrarel.CalraRel;

public final class ux {

	public String name;

	public String smsPrefix;

	public String smsNumber;

	static {
		CalraRel.classLoaded("ux");
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("ux");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
