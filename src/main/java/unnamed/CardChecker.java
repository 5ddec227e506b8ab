package unnamed;

import java.util.Vector;

import calrarel.CalraRel;

/**
 * Tien len hands that win at once when dealt ("tới trắng"). A card's value is cardId / 4 (0 is the three,
 * 11 the ace, 12 the two), its suit cardId % 4.
 */
public final class CardChecker {
    static {
        CalraRel.classLoaded("lx");
    }

    private CardChecker() {
    }

    /** Whether the dealt hand wins at once; with instant wins off no hand does. */
    public static boolean isInstantWin(Vector hand, boolean instantWins) {
        // Only a full hand of 13 cards can win; null or any other size never does.
        if (!instantWins || hand == null || hand.size() != 13) {
            return false;
        }
        int[] count = new int[13];
        for (int i = 0; i < hand.size(); i++) {
            int value = ((Card2) hand.elementAt(i)).cardId / 4;
            // A value outside 0..12 makes the hand not win: cardId 52 or more, or -4 or less.
            // cardId -1..-3 divides to 0.
            if (value < 0 || value > 12) {
                return false;
            }
            count[value]++;
        }
        // four twos
        if (count[12] == 4) {
            return true;
        }
        // a dragon: three to ace
        boolean dragon = true;
        // The dragon needs one of each of the twelve values from three to ace. The thirteenth card
        // may be anything.
        for (int v = 0; v < 12; v++) {
            if (count[v] == 0) {
                dragon = false;
                break;
            }
        }
        if (dragon) {
            return true;
        }
        // six pairs
        int pairs = 0;
        for (int v = 0; v < 13; v++) {
            // Four of a value count as two pairs, three as one.
            pairs += count[v] / 2;
        }
        if (pairs >= 6) {
            return true;
        }
        // five pairs in a row (the two does not run)
        int run = 0;
        for (int v = 0; v < 12; v++) {
            // The run restarts at any value without a pair. Pairs of 5 to 9 reach 5.
            run = count[v] >= 2 ? run + 1 : 0;
            if (run >= 5) {
                return true;
            }
        }
        return false;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("lx");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
