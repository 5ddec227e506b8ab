package unnamed;

import calrarel.CalraRel;

/** GameMidlet2's texts: the money names (the server may rename them), the menus, the emoticons, the shop's page. */
public final class Config {
    /**
     * These defaults hold until the server renames the money.
     */
    public static String coinName;
    public static String goldName;
    public static String extraText;
    /** The main menu. */
    public static String[] menuNames;
    /** The games, in the order ItemGridScreen.onItemSelected sends their modes. */
    public static String[] gameNames;
    /** Emoticons typed in chat. */
    public static String[] emoticons;
    /** Animated emotions, sent as "~" and the name. */
    public static String[] emotionNames;
    public static String serverUrl;

    static {
        CalraRel.classLoaded("vy");
        init();
    }

    /**
     * Shared by the static block and staticClinitSuperClone, so both set the same values.
     */
    private static void init() {
        coinName = "xu";
        goldName = "lượng";
        extraText = "";
        menuNames = new String[]{"Chơi game", "Cửa hàng", "Bạn bè", "Bản thân", "Thành tích", "Tin nhắn", "Bang hội", "Sự kiện"};
        gameNames = new String[]{"Tiến lên", "Phỏm", "Caro", "Cờ tướng", "Xì dách", "Cào", "Binh", "Xì tố"};
        emoticons = new String[]{":-p", ":D", "=))", "x-(", ":-ss", ";;)", "b-)", ":((", ">:)", "=p~", ":-q", "~x(", "i-)", ":x", "=((", ":'>", ";)", ":-?", "(:|", ":-&", ":-t", ":-/", "8-x", ":|", ":("};
        emotionNames = new String[]{"Chóng mặt", "Khinh thường", "Cười", "Dê cụ", "Khiêu khích", "Chọc quê", "Ngạc nhiên", "Ngầu", "Phì khói", "Ham tiền"};
        serverUrl = "http://wap.game.example/";
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("vy");
        init();
    }

    /**
     * After this, every field is null until staticClinitSuperClone runs, and reading an array then
     * throws NullPointerException.
     */
    public static void staticSuperCleaningRoutine() {
        coinName = null;
        goldName = null;
        extraText = null;
        menuNames = null;
        gameNames = null;
        emoticons = null;
        emotionNames = null;
        serverUrl = null;
    }
}
