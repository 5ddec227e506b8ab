package unnamed;

import calrarel.CalraRel;

/** The names of Binh hands: a row's rank (by rank - 1) and the special whole hands (by kind - 1). */
public final class HandNames {
    /**
     * Indexed by rank - 1: rank 1 reads "Mậu thầu", rank 9 "Thùng phá sảnh".
     */
    public static String[] rowNames;
    public static String[] specialNames;

    static {
        CalraRel.classLoaded("vq");
        init();
    }

    private static void init() {
        rowNames = new String[] {"Mậu thầu", "Đôi", "Thú", "Xám chi", "Sảnh", "Thùng", "Cù lũ", "Tứ quý",
                "Thùng phá sảnh"};
        specialNames = new String[] {"5 đôi thông", "3 thùng", "3 sảnh", "13 đen, đỏ", "Tứ quý",
                "Thùng phá sảnh", "6 đôi"};
    }

    /**
     * Fills both tables again after staticSuperCleaningRoutine emptied them.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vq");
        init();
    }

    /**
     * Until staticClinitSuperClone runs again, looking up a name throws a NullPointerException.
     */
    public static void staticSuperCleaningRoutine() {
        rowNames = null;
        specialNames = null;
    }
}
