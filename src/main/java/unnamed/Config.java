package unnamed;

import calrarel.CalraRel;

/** GameMidlet2's texts: the money names (the server may rename them), the menus, the emoticons, the shop's page. */
public final class Config {
    public static String coinName;
    public static String goldName;
    public static String extraText;
    /** The main menu. */
    public static String[] items;
    /** The games, in the order ItemGridScreen.onItemSelected sends their modes. */
    public static String[] unlockedItems;
    /** Emoticons typed in chat. */
    public static String[] iconNames;
    /** Animated emotions, sent as "~" and the name. */
    public static String[] iconTags;
    public static String serverUrl;

    static {
        CalraRel.classLoaded("vy");
        init();
    }

    private static void init() {
        coinName = "xu";
        goldName = "lượng";
        extraText = "";
        items = new String[]{"Chơi game", "Cửa hàng", "Bạn bè", "Bản thân", "Thành tích", "Tin nhắn", "Bang hội", "Sự kiện"};
        unlockedItems = new String[]{"Tiến lên", "Phỏm", "Caro", "Cờ tướng", "Xì dách", "Cào", "Binh", "Xì tố"};
        iconNames = new String[]{":-p", ":D", "=))", "x-(", ":-ss", ";;)", "b-)", ":((", ">:)", "=p~", ":-q", "~x(", "i-)", ":x", "=((", ":'>", ";)", ":-?", "(:|", ":-&", ":-t", ":-/", "8-x", ":|", ":("};
        iconTags = new String[]{"Chóng mặt", "Khinh thường", "Cười", "Dê cụ", "Khiêu khích", "Chọc quê", "Ngạc nhiên", "Ngầu", "Phì khói", "Ham tiền"};
        serverUrl = "http://wap.game.example/";
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vy");
        init();
    }

    public static void staticSuperCleaningRoutine() {
        coinName = null;
        goldName = null;
        extraText = null;
        items = null;
        unlockedItems = null;
        iconNames = null;
        iconTags = null;
        serverUrl = null;
    }
}
