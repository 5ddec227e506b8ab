/*
 * Holds one player's profile and draws its avatar, level stars, name and clan icon. Loading the
 * class reads three star images from the /main resource. updateLevel turns a point total into
 * level, cap and percent in levelInfo and then rebuilds the star array that drawAvatar paints, so
 * stars appear only after updateLevel or updateStars has run.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

/**
 * Represents a player in the game.
 */
public final class Player2 {

    public String name;
    public String shortName;
    public String rankName;
	public int state;
    public int id;
    public Bunch levelInfo;
    public int money;
    public boolean ready;
    public int gold;
    public boolean clanLeader;
    public int score;
    public DrawableImage avatar;
    public DrawableImage clanIcon;

    // internal levelPoints field (set via updateLevel)
    private int levelPoints;

    public String info;

    private static Image[] starImages;

    static {
        CalraRel.classLoaded("ch");
        starImages = new Image[3];
        ResourceLoader.loadResource("/main");
        for (int i = 0; i < 3; i++) {
            starImages[i] = ResourceLoader.loadImage("star" + (i + 1));
        }
        ResourceLoader.clearCache();
    }

	/**
	 * One entry per star to draw, each holding a colour index into starImages; null until
	 * updateStars runs.
	 */
	private byte[] stars;

    public Player2() {
        avatar = new DrawableImage(1, 0);
        rankName = "";
        levelInfo = new Bunch();
        clanIcon = new DrawableImage(2, 0);
    }

	public final String getName() {
        return name;
    }
    
    public final void setMoney(int value) {
        money = value;
        // Keeps rankName in step with money; assigning money directly leaves rankName unchanged.
        rankName = Game.getRankName(money);
    }

    public final void setName(String input) {
        name = input;
        // Names over nine characters are cut to their first eight, so a nine-character name is
        // kept whole; a null name throws here.
        if(name.length() > 9) {
            shortName = name.substring(0, 8);
        } else {
            shortName = input;
        }
    }

    /**
     * Draws the player's avatar and stars at the given position (x,y).
     */
    public final void drawAvatar(Graphics g, int x, int y) {
        avatar.draw(g, x, y, Graphics.HCENTER | Graphics.TOP);
        // The avatar is drawn in every case; stars need both the star array and a loaded avatar
        // image.
        if (stars == null || avatar == null || avatar.image == null) {
            return;
        }
        for (int i = 0; i < stars.length; i++) {
            // Stars stack 6 px apart, 15 px left of x, centred on the avatar's middle; with three
            // stars and a 40 px image they sit at y+14, y+20 and y+26.
            g.drawImage(starImages[stars[i]], x - 15,
                    y + avatar.image.getHeight() / 2 + i * 6
                            - (stars.length - 1) * 6 / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /**
     * Draws the player's name text along with the clan icon if one is
     * available.  The text alignment is provided via the {@code align} flag
     * and the bold flag switches between fonts.
     *
     * This implementation simply delegates to the global {@link Fonts}
     * bundle and the player's clan icon.
     */
    public final void drawText(Graphics g, String text, int x, int y, int align, boolean bold) {
        if (clanIcon.frameId > 0) {
            int width;
            if (bold) {
                width = Fonts.blackFont.getStringWidth(text);
            } else {
                width = Fonts.normalFont.getStringWidth(text);
            }
            // The icon is placed right-aligned just left of where the text starts: x-2 for align
            // 0, x-width/2-2 for align 2, x-width-2 otherwise.
            if (align == 0) { // left
                width = 0;
            } else if (align == 2) {
				width /= 2;
			}
            clanIcon.draw(g, x - width - 2, y + 7, Graphics.RIGHT | Graphics.VCENTER);
        }

        int offset;
        if (clanIcon.frameId > 0) {
            offset = 0;
        } else {
            // Without a clan icon the text shifts 12 px left, except for align 1.
            offset = 12;
        }
        if (align == 1) {
            offset = 0;
        }
        if (bold) {
			Fonts.blackFont.drawString(g, text, x - offset, y, align);
		} else {
			Fonts.normalFont.drawString(g, text, x - offset, y, align);
		}
    }

    public final void updateLevel(int value) {
        levelPoints = value;
		Bunch info;
        int needed;
		info = levelInfo;
        int i = 1;
        int rest = value;
        int remainder = 0;
        // each level needs level * 100 more points than the previous one
        while(true) {
            needed = i * 100;
            remainder = rest - needed;
            // Example: 350 points spend 100 then 200, leaving 50, short of the 300 for level 3, so
            // level 3, max 300, percent 16. Negative input stops at level 1 with a negative
            // percent.
            if (remainder >= 0) {
				i++;
				rest = remainder;
			} else {
				break;
			}
        }
        info.level = i;
        info.max = info.level * 100;
        info.percent = rest * 100 / info.max;
        updateStars();
    }

	public final void updateStars() {
        int i;
        // With i = level-3, each band of 16 counts one star for i 1-3 and one more every 4 steps
        // up to four, and the band number picks the colour; from i 48 on it stays four stars of
        // colour 2. Level 3 or below gives an empty array. Example: level 10 gives i=7, two stars
        // of colour 0.
        i = levelInfo.level - 3;
        if (i < 0) {
            i = 0;
        }
        int grade = i / 4 % 4;
        int color = i / 16;
        if (grade > 3) {
            grade = 3;
        }
        if (color > 2) {
            color = 2;
            grade = 3;
        }
		if (i == 0) {
            grade = 0;
        } else {
			grade++;
		}
        stars = new byte[grade];
        for (int j = 0; j < grade; j++) {
            stars[j] = (byte) color;
        }
    }

    /**
     * Returns the levelPoints last passed to {@link #updateLevel(int)}.
     */
    public final int getLevelPoints() {
		return levelPoints;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ch");
        starImages = new Image[3];
        ResourceLoader.loadResource("/main");
        for (int i = 0; i < 3; i++) {
            starImages[i] = ResourceLoader.loadImage("star" + (i + 1));
        }
        ResourceLoader.clearCache();
    }

    public static void staticSuperCleaningRoutine() {
        starImages = null;
    }
}
