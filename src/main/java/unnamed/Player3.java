package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class Player3 {

    public int level;

    public SpriteFrame avatar = new SpriteFrame(1, 0);

    public boolean online;

    public String name;

    public String shortName;

    public int gold;

    public int rank;

    public String goldText = "";

    public String title;

    public byte gender;

    public IntTriple levelInfo = new IntTriple();

    public SpriteFrame chatBubble = new SpriteFrame(2, 0);

    public boolean vip;

    private static Image[] starImages;

    private byte[] starLevels;

    public int wins;

    private int money;

    static {
        CalraRel.classLoaded("nc");
        starImages = new Image[3];

        ResourceLoader2.open("/main");
        for (int i = 0; i < 3; i++) {
            starImages[i] = ResourceLoader2.loadImage("star" + (i + 1));
        }

        ResourceLoader2.close();
    }

    public final String getName() {
        return name;
    }

    public final void setGold(int gold1) {
        gold = gold1;
        goldText = va.formatNumber(gold);
    }

    public final void setName(String name1) {
        name = name1;
        if (name1.length() > 9) {
            shortName = name1.substring(0, 8);
        } else {
            shortName = name1;
        }
    }

    public final void drawStars(Graphics graphics, int cx, int cy) {
        avatar.draw(graphics, cx, cy, 17);
        if (starLevels != null && this.avatar != null && this.avatar.image != null) {
            for (int i = 0; i < starLevels.length; i++) {
                graphics.drawImage(starImages[starLevels[i]], (cx - 15), cy + this.avatar.image.getHeight() / 2 + i * 6 - (starLevels.length - 1) * 6 / 2, 3);
            }
        }
    }

    public final void drawName(Graphics graphics, String text, int x, int y, int align, boolean bold) {
        int delta = 0;

        if (chatBubble.frameIndex > 0) {
            int width = 0;
            if (bold) {
                width = FontRenderer.boldFont.stringWidth(text);
            } else {
                width = FontRenderer.instance.stringWidth(text);
            }

            if (align == 0) {
                width = 0;
            } else if (align == 2) {
                width /= 2;
            }

            this.chatBubble.draw(graphics, x - width - 2, y + 7, 10);
        } else {
            delta = 12;
            if (align == 1) {
                delta = 0;
            }
        }

        if (bold) {
            FontRenderer.boldFont.drawString(graphics, text, x - delta, y, align);
        } else {
            FontRenderer.instance.drawString(graphics, text, x - delta, y, align);
        }
    }

    public final void setMoney(int moneyValue) {
        money = moneyValue;
        int level = 1;
        int remainingMoney = moneyValue;

        // each level costs its number times 100; what is left counts toward the next one
        while (remainingMoney - level * 100 >= 0) {
            remainingMoney -= level * 100;
            level++;
        }

        levelInfo.level = level;
        levelInfo.levelPoints = level * 100;
        levelInfo.percent = remainingMoney * 100 / levelInfo.levelPoints;
        updateStars();
    }

    public final void updateStars() {
        int adjustedLevel = levelInfo.level - 3;
        if (adjustedLevel < 0) {
            adjustedLevel = 0;
        }

        int starSections = adjustedLevel / 4 % 4;
        int tierLevel = adjustedLevel / 16;
        if (starSections > 3) {
            starSections = 3;
        }
        if (tierLevel > 2) {
            starSections = 3;
            tierLevel = 2;
        }
        starSections += 1;
        if (adjustedLevel == 0) {
            starSections = 0;
        }

        starLevels = new byte[starSections];
        for (int i = 0; i < starSections; i++) {
            starLevels[i] = (byte) tierLevel;
        }
    }

    public final int getMoney() {
        return money;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("nc");
        starImages = new Image[3];

        ResourceLoader2.open("/main");
        for (int i = 0; i < 3; i++) {
            starImages[i] = ResourceLoader2.loadImage("star" + (i + 1));
        }

        ResourceLoader2.close();
    }

    public static void staticSuperCleaningRoutine() {
        starImages = null;
    }
}
