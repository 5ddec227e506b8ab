/*
 * Holds the game's Vietnamese display strings as public statics: currency and gold unit names,
 * player-count labels, combo and hand names, emoticon codes and emotion labels, menu captions and
 * game names. The static initializer assigns all of them; staticClinitSuperClone repeats the same
 * assignments, and staticSuperCleaningRoutine nulls the three single strings.
 */
package unnamed;

import calrarel.CalraRel;

public final class TextConstants {

    public static String currencyName;

    public static String goldUnitName;

    public static String[] playerCountNames;

    public static String[] comboNames;

    public static String[] handNames;

    public static String[] emoticons;

    public static String[] emotionNames;

    public static String[] specialMenuNames;

    public static String[] menuNames;

    public static String[] gameNames;

    public static String emptyText;

    static {
        CalraRel.classLoaded("n");
        currencyName = "xu";
        goldUnitName = "lượng";
        // Four labels, from two players up to five.
        playerCountNames = new String[]{"2 người", "3 người", "4 người", "5 người"};
        // Seven combo names; handNames on the next line also has seven entries.
        comboNames = new String[]{"5 đôi thông", "3 thùng cùng chất", "3 sảnh", "13 đen, đỏ", "tứ quý", "thùng phá sảnh", "6 đôi"};
        handNames = new String[]{"Rác", "Dzách", "Thú chi", "Xám chi", "Sảnh", "Thùng", "Cù lủ"};
        // 25 emoticon codes, while emotionNames below has 10 entries, so the two arrays do not
        // line up by index.
        emoticons = new String[]{":-p", ":D", "=))", "x-(", ":-ss", ";;)", "b-)", ":((", ">:)", "=p~", ":-q", "~x(", "i-)", ":x", "=((", ":'>", ";)", ":-?", "(:|", ":-&", ":-t", ":-/", "8-x", ":|", ":("};
        emotionNames = new String[]{"Chóng mặt", "Khinh thường", "Cười", "Dê cụ", "Khiêu khích", "Chọc quê", "Ngạc nhiên", "Ngầu", "Phì khói", "Ham tiền"};
        // Three upper-case captions, separate from the eight main menu captions in menuNames.
        specialMenuNames = new String[]{"NẠP TIỀN", "VẬT PHẨM", "AVATAR"};
        menuNames = new String[]{"Chơi game", "Cửa hàng", "Bạn bè", "Bản thân", "Thành tích", "Tin nhắn", "Bang hội", "Sự kiện"};
        // Eight game names, the same count as menuNames above.
        gameNames = new String[]{"Tiến lên", "Phỏm", "Caro", "Cờ tướng", "Xì dách", "Cào", "Binh", "Xì tố"};
        emptyText = "";
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("n");
        currencyName = "xu";
        goldUnitName = "lượng";
        playerCountNames = new String[]{"2 người", "3 người", "4 người", "5 người"};
        comboNames = new String[]{"5 đôi thông", "3 thùng cùng chất", "3 sảnh", "13 đen, đỏ", "tứ quý", "thùng phá sảnh", "6 đôi"};
        handNames = new String[]{"Rác", "Dzách", "Thú chi", "Xám chi", "Sảnh", "Thùng", "Cù lủ"};
        emoticons = new String[]{":-p", ":D", "=))", "x-(", ":-ss", ";;)", "b-)", ":((", ">:)", "=p~", ":-q", "~x(", "i-)", ":x", "=((", ":'>", ";)", ":-?", "(:|", ":-&", ":-t", ":-/", "8-x", ":|", ":("};
        emotionNames = new String[]{"Chóng mặt", "Khinh thường", "Cười", "Dê cụ", "Khiêu khích", "Chọc quê", "Ngạc nhiên", "Ngầu", "Phì khói", "Ham tiền"};
        specialMenuNames = new String[]{"NẠP TIỀN", "VẬT PHẨM", "AVATAR"};
        menuNames = new String[]{"Chơi game", "Cửa hàng", "Bạn bè", "Bản thân", "Thành tích", "Tin nhắn", "Bang hội", "Sự kiện"};
        gameNames = new String[]{"Tiến lên", "Phỏm", "Caro", "Cờ tướng", "Xì dách", "Cào", "Binh", "Xì tố"};
        emptyText = "";
    }

    /**
     * Clears only currencyName, goldUnitName and emptyText; the arrays keep their values until
     * reassigned.
     */
    public static void staticSuperCleaningRoutine() {
        currencyName = null;
        goldUnitName = null;
        emptyText = null;
    }
}
