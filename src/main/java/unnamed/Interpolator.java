package unnamed;

import calrarel.CalraRel;

/**
 * Integer point that eases toward a target by halving the remaining distance on each step; it also
 * carries a speed and a text alignment.
 */
public final class Interpolator {

    public int x;
    public int y;
    public int targetX;
    public int targetY;
    public int speed;
    /** how a text is written at this point: 0 left, 1 right, 2 centre (table labels) */
    public int align;

    static {
        CalraRel.classLoaded("jf");
    }

    public Interpolator() {
        x = 0;
        y = 0;
    }

    public Interpolator(int x, int y, int speed) {
        this.x = x;
        this.y = y;
        this.speed = speed;
    }

    public Interpolator(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Returns -1 when already at the target, 0 when it snaps there on this step, and 1 when it
     * moved halfway. Because division truncates, |d/2| <= 1 means a gap of at most 3, so x moving
     * from 0 toward 10 goes to 5, then 7, then snaps to 10.
     */
    public final int stepTowardTarget() {
        if (x == targetX && y == targetY) {
            return -1;
        }
        if (Math.abs((targetX - x) / 2) <= 1 && Math.abs((targetY - y) / 2) <= 1) {
            x = targetX;
            y = targetY;
            return 0;
        }
        if (x != targetX) {
            x += (targetX - x) / 2;
        }
        if (y != targetY) {
            y += (targetY - y) / 2;
        }
        return 1;
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("jf");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
