/*
 * Generates pseudo-random ints from a byte key using the RC4 key schedule and keystream steps over
 * a 256-entry permutation.
 */
package unnamed;

import calrarel.CalraRel;

public final class sj {
	private int[] state;
	private int iIndex;
	private int jIndex;

	static {
		CalraRel.classLoaded("sj");
	}

	private void swap(int i, int j) {
		int t0 = state[i];
		state[i] = state[j];
		state[j] = t0;
	}

	public sj(byte[] key) {
		iIndex = 0;
		jIndex = 0;
		state = new int[256];

		for (int idx = 0; idx < 256; idx++) state[idx] = idx;

		int keyPos = 0;
		int i = 0;

		while (i < 256) {
			// + binds before &, so the sum wraps to 0–255, and a negative key byte still gives the
			// right value mod 256. An empty key makes % throw.
			keyPos = keyPos + state[i] + key[i % key.length] & 0xff;
			swap(i, keyPos);
			i++;
		}
	}

	private int nextByte() {
		iIndex = iIndex + 1 & 0xff;
		jIndex = jIndex + state[iIndex] & 0xff;
		swap(iIndex, jIndex);
		int idx = state[iIndex] + state[jIndex] & 0xff;
		return state[idx];
	}

	public final int nextInt() {
		// Four keystream bytes, evaluated left to right, form a little-endian int; the top byte
		// can make it negative.
		return nextByte() + (nextByte() << 8) + (nextByte() << 16) + (nextByte() << 24);
	}

	public static void staticClinitSuperClone() {
		CalraRel.classLoaded("sj");
	}

	public static void staticSuperCleaningRoutine() {
	}
}
