/*
 * Holds one player's profile as shown in lists and at tables (id, names, money, guild emblem and
 * level) and draws the avatar with level stars and the name with the guild emblem. setName and
 * setMoney keep the derived shortName and moneyText in step. setLevelPoints turns raw points into
 * levelInfo and then, through updateStars, into starLevels, which drawStars reads. The star images
 * are shared by all players and are loaded from the /main resource set when the class initializes.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public final class Player3 {

    public int id;

    public SpriteFrame avatar = new SpriteFrame(1, 0);

    /** in the friend and player lists: online; at a table: ready for the next game */
    public boolean online;

    public String name;

    public String shortName;

    public int money;

    public int gold;

    /**
     * Starts empty and is rebuilt by setMoney; assigning money directly leaves it stale.
     */
    public String moneyText = "";

    public String title;

    public byte resultMark;

    /**
     * Filled by setLevelPoints with the level, that level's cost and the percent reached toward
     * the next level.
     */
    public IntTriple levelInfo = new IntTriple();

    public SpriteFrame guildEmblem = new SpriteFrame(2, 0);

    public boolean guildOwner;

    /**
     * Three images indexed by star tier 0 to 2; the entries of starLevels index into this array.
     */
    private static Image[] starImages;

    /**
     * One entry per star to draw, each holding its tier; null until updateStars runs.
     */
    private byte[] starLevels;

    public int wins;

    private int levelPoints;

    static {
        CalraRel.classLoaded("nc");
        starImages = new Image[3];

        // All three images are loaded between open and close of the same resource set.
        ResourceLoader2.open("/main");
        for (int i = 0; i < 3; i++) {
            starImages[i] = ResourceLoader2.loadImage("star" + (i + 1));
        }

        ResourceLoader2.close();
    }

    public final String getName() {
        return name;
    }

    public final void setMoney(int amount) {
        money = amount;
        moneyText = va.formatNumber(money);
    }

    public final void setName(String newName) {
        name = newName;
        // Names over nine characters are cut to eight: a ten-character name keeps its first eight,
        // and a nine-character name is kept whole.
        if (newName.length() > 9) {
            shortName = newName.substring(0, 8);
        } else {
            shortName = newName;
        }
    }

    public final void drawStars(Graphics graphics, int cx, int cy) {
        avatar.draw(graphics, cx, cy, Graphics.HCENTER | Graphics.TOP);
        // Stars sit 6 pixels apart, centred on half the avatar height, 15 pixels left of cx; three
        // stars get offsets -6, 0 and 6, and two stars get -3 and 3.
        if (starLevels != null && this.avatar != null && this.avatar.image != null) {
            for (int i = 0; i < starLevels.length; i++) {
                graphics.drawImage(starImages[starLevels[i]], (cx - 15), cy + this.avatar.image.getHeight() / 2 + i * 6 - (starLevels.length - 1) * 6 / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    public final void drawName(Graphics graphics, String text, int x, int y, int align, boolean bold) {
        int delta = 0;

        // With an emblem, it is drawn right-anchored at x minus an offset: the full text width for
        // align values other than 0 and 2, half of it for 2, nothing for 0, plus 2 pixels.
        if (guildEmblem.frameIndex > 0) {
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

            this.guildEmblem.draw(graphics, x - width - 2, y + 7, Graphics.RIGHT | Graphics.VCENTER);
        } else {
            // Without an emblem the text moves 12 pixels left, except when align is 1.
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

    public final void setLevelPoints(int points) {
        levelPoints = points;
        // Example: 350 points pays 100 for level 1 and 200 for level 2, leaving 50. The 300 for
        // level 3 is not affordable, so level is 3, levelPoints is 300 and percent is 50 * 100 /
        // 300 = 16. Below 100 points the level stays 1.
        int level = 1;
        int remainingPoints = points;

        // each level costs its number times 100; what is left counts toward the next one
        while (remainingPoints - level * 100 >= 0) {
            remainingPoints -= level * 100;
            level++;
        }

        levelInfo.level = level;
        levelInfo.levelPoints = level * 100;
        levelInfo.percent = remainingPoints * 100 / levelInfo.levelPoints;
        updateStars();
    }

    public final void updateStars() {
        // Levels up to 3 give no stars. Above that, every 4 levels add a star, and every 16 levels
        // raise the tier and wrap back to one star; from tier 3 on it is capped at 4 stars of tier
        // 2. Example: level 10 gives adjusted 7, and 7 / 4 % 4 = 1 with tier 0, so 2 tier-0 stars;
        // level 60 gives adjusted 57 and tier 3, so 4 tier-2 stars.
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

    public final int getLevelPoints() {
        return levelPoints;
    }

    /**
     * Repeats the static initializer, reloading the star images.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("nc");
        starImages = new Image[3];

        ResourceLoader2.open("/main");
        for (int i = 0; i < 3; i++) {
            starImages[i] = ResourceLoader2.loadImage("star" + (i + 1));
        }

        ResourceLoader2.close();
    }

    /**
     * Drops the shared images; they must be reloaded through staticClinitSuperClone before any
     * star is drawn again.
     */
    public static void staticSuperCleaningRoutine() {
        starImages = null;
    }
}
