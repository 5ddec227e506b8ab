/*
 * An RC4 keystream generator. The constructor runs key scheduling over a 256-entry permutation
 * seeded by the given bytes, and nextInt draws four keystream bytes and packs them into an int.
 */
package unnamed;

import calrarel.CalraRel;

public final class Rc4Cipher {

    private int[] key;
    private int x;
    private int y;

    static {
        CalraRel.classLoaded("hi");
    }

    private void swap(int a, int b) {
        int t  = key[a];
        key[a] = key[b];
        key[b] = t;
    }

    public Rc4Cipher(byte[] seed) {
        key = new int[256];
        x   = 0;
        y   = 0;

        int i;
        for (i = 0; i < 256; i++) {
            key[i] = i;
        }

        int j = 0;
        for (i = 0; i < 256; i++) {
            // Adding a signed seed byte gives the same result mod 256 as its unsigned value, and
            // the mask keeps j within 0..255. An empty seed throws ArithmeticException at the
            // modulo.
            j = j + key[i] + seed[i % seed.length] & 0xff;
            swap(i, j);
        }

    }

    private int nextByte() {
        x = x + 1 & 0xff;
        y = y + key[x] & 0xff;
        swap(x, y);
        int k = key[x] + key[y] & 0xff;
        return key[k];
    }

    public final int nextInt() {
        // The first byte drawn is the lowest, so bytes 0x01, 0x02, 0x03, 0x04 give 0x04030201. A
        // fourth byte of 0x80 or more makes the result negative.
        return nextByte() + (nextByte() << 8) + (nextByte() << 16) + (nextByte() << 24);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("hi");
    }

    public static void staticSuperCleaningRoutine() {}
}
