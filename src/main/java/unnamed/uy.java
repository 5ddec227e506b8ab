/*
 * Plain record of a relationship code, name, text, extra text, timestamp string and gender byte,
 * set and read directly through public fields.
 */
package unnamed;

import calrarel.CalraRel;

public final class uy {

	public short relationship;


	public String name;


	public String text;


	public String extra;


	public String timestamp;


	public byte gender;

	static {
		CalraRel.classLoaded("uy");
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("uy");
	}

	public static void staticSuperCleaningRoutine() {
	}

}
