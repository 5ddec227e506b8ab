/*
 * Sorts an array of strings in place by insertion sort on lowercased keys, so names that differ
 * only in case keep their input order.
 */
package unnamed;

import calrarel.CalraRel;

/** Sorts names alphabetically, without regard to case. */
public final class StringSorter {

    static {
        CalraRel.classLoaded("xg");
    }

    public final void sort(String[] items) {
        for (int i = 1; i < items.length; i++) {
            String item = items[i];
            String key = item.toLowerCase();
            int j = i - 1;
            // Each greater item shifts right. For example, ["b","A","a"] becomes ["A","b","a"] and
            // then ["A","a","b"], because the strict > stops at the equal key "a".
            for (; j >= 0 && items[j].toLowerCase().compareTo(key) > 0; j--) {
                items[j + 1] = items[j];
            }
            items[j + 1] = item;
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("xg");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
