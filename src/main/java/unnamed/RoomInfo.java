/*
 * Plain holder of one room's public fields: number, player and seat counts, password and playing
 * flags, and the stake as an int and as text.
 */
package unnamed;

import calrarel.CalraRel;

public final class RoomInfo {
	public byte number, playerCount;
	public boolean hasPassword, playing;
	public byte seatCount;
	public int stake;
	public String stakeText;

	static {
		CalraRel.classLoaded("pq");
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("pq");
	}

	public static void staticSuperCleaningRoutine() {}
}
