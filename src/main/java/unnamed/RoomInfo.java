package unnamed;

import calrarel.CalraRel;

public final class RoomInfo {
	public byte seat, position;
	public boolean ready, turn;
	public byte state;
	public int score;
	public String name;

	static {
		CalraRel.classLoaded("pq");
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("pq");
	}

	public static void staticSuperCleaningRoutine() {}
}
