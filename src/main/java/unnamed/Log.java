/*
 * Static tables and a random source are built by init when the class loads or through
 * staticClinitSuperClone, and staticSuperCleaningRoutine nulls them. sin, cos and toAngle read
 * those tables, so they need init to have run. The record helpers keep one value per store name in
 * record 1, and readInt and writeInt store it as four big-endian bytes.
 */
package unnamed;

import java.util.Random;

import javax.microedition.rms.RecordStore;

import calrarel.CalraRel;

/**
 * GameMidlet's helpers: the log line, small records kept in the record store, and integer trigonometry
 * (angles in degrees, sine and cosine scaled by 1024).
 */
public final class Log {
    private static Random random;
    /** sin of 0..90 degrees, times 1024 */
    private static short[] sinTable;
    /** tan of 0..90 degrees, times 1024 */
    private static int[] tanTable;

    static {
        CalraRel.classLoaded("eq");
        init();
    }

    private static void init() {
        random = new Random();
        sinTable = new short[91];
        tanTable = new int[91];
        // sin by its Taylor series, in fixed point (x in radians times 2^16)
        for (int d = 0; d <= 90; d++) {
            long x = (long) d * 205887L / 180L; // d * pi / 180, times 2^16 (pi * 2^16 = 205887)
            long term = x;
            long sum = x;
            for (int k = 1; k < 8; k++) {
                // Each step multiplies the last term by -x²/((2k)(2k+1)), dividing by 65536 once
                // per x to stay at 2^16 scale, which adds seven terms after x.
                term = -term * x / 65536L * x / 65536L / ((2 * k) * (2 * k + 1));
                sum += term;
            }
            // Rescales from 2^16 to 1024 with rounding by adding half (32768) before the shift, so
            // at 90 degrees, where sum is about 65536, the result is 1024.
            sinTable[d] = (short) ((sum * 1024L + 32768L) >> 16);
        }
        for (int d = 0; d <= 90; d++) {
            int c = sinTable[90 - d];
            // tan is sin(d)/sin(90-d) at 1024 scale; at 90 degrees the divisor sinTable[0] is 0,
            // so the entry becomes MAX_VALUE instead.
            tanTable[d] = c == 0 ? Integer.MAX_VALUE : (sinTable[d] << 10) / c;
        }
    }

    public static void write(String line) {
        CalraRel.out.println(line);
    }

    /** 0 .. n-1 */
    public static int random(int n) {
        // Masking the sign bit keeps the remainder in 0 .. n-1, and n <= 0 gives 0.
        return n <= 0 ? 0 : (random.nextInt() & 0x7fffffff) % n;
    }

    public static int normalizeAngle(int angle) {
        // Java's % keeps the dividend's sign, so -30 becomes -30 and then 330.
        angle %= 360;
        return angle < 0 ? angle + 360 : angle;
    }

    public static int sin(int angle) {
        int a = normalizeAngle(angle);
        // The quadrants fold onto 0..90: 120 reads sinTable[60], 200 gives -sinTable[20], and 300
        // gives -sinTable[60].
        if (a < 90) {
            return sinTable[a];
        } else if (a < 180) {
            return sinTable[180 - a];
        } else if (a < 270) {
            return -sinTable[a - 180];
        }
        return -sinTable[360 - a];
    }

    public static int cos(int angle) {
        return sin(angle + 90);
    }

    /** The angle (degrees) of the direction (x, y), y upwards. */
    public static int toAngle(int x, int y) {
        if (x == 0) {
            return y > 0 ? 90 : y < 0 ? 270 : 0;
        }
        // t is |y/x| at 1024 scale, and the search takes the first degree whose tangent reaches
        // it: (1, 1) gives t = 1024 and 45. If no degree reaches it, a stays 90.
        int t = Math.abs((y << 10) / x);
        int a = 90;
        for (int i = 0; i <= 90; i++) {
            if (tanTable[i] >= t) {
                a = i;
                break;
            }
        }
        // The signs choose the quadrant: (-1, 1) gives 135, (-1, -1) gives 225 and (1, -1) gives
        // 315; a of 0 with y < 0 returns 0 instead of 360.
        if (x < 0 && y >= 0) {
            return 180 - a;
        } else if (x < 0) {
            return 180 + a;
        } else if (y < 0) {
            return a == 0 ? 0 : 360 - a;
        }
        return a;
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        int dx = x1 - x2;
        int dy = y1 - y2;
        int sq = dx * dx + dy * dy;
        // Equal points give 0 and skip the division below.
        if (sq <= 0) {
            return 0;
        }
        // Newton's method for the integer square root, stopping once the guess no longer shrinks:
        // for (3, 4) sq is 25, and the guesses run 13, 7, 5, then 5 again, so the result is 5.
        int r = sq;
        int next = (r + 1) / 2;
        while (next < r) {
            r = next;
            next = (r + sq / r) / 2;
        }
        return r;
    }

    /** The record name of the program's record store, null when there is none. */
    public static byte[] readBytes(String name) {
        try {
            RecordStore store = CalraRel.openRecordStore(name, false, "eq");
            // Only record 1 is used, and an empty store gives null; because the store is opened
            // without create, a missing store throws and also gives null.
            byte[] data = store.getNumRecords() > 0 ? store.getRecord(1) : null;
            store.closeRecordStore();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeBytes(String name, byte[] data) {
        try {
            RecordStore store = CalraRel.openRecordStore(name, true, "eq");
            // The inner finally closes the store even when writing throws; the outer catch then
            // drops the error, so a failed write returns silently.
            try {
                if (store.getNumRecords() > 0) {
                    store.setRecord(1, data, 0, data.length);
                } else {
                    store.addRecord(data, 0, data.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }

    /** A number kept under name, 0 when none is. */
    public static int readInt(String name) {
        byte[] data = readBytes(name);
        if (data == null || data.length < 4) {
            return 0;
        }
        // Big-endian, with & 0xff undoing Java's signed bytes: {0, 0, 1, 2} gives 258.
        return (data[0] & 0xff) << 24 | (data[1] & 0xff) << 16 | (data[2] & 0xff) << 8 | data[3] & 0xff;
    }

    public static void writeInt(String name, int value) {
        // Writes the reverse of readInt, so 258 is stored as {0, 0, 1, 2}.
        writeBytes(name, new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value});
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("eq");
        init();
    }

    public static void staticSuperCleaningRoutine() {
        random = null;
        sinTable = null;
        tanTable = null;
    }
}
