package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * Widget that shows a short chat text or an animated emote near a seat. setText wraps and measures
 * the text, or switches to a 50 by 50 emote when the text is "~" followed by an emotion name. show
 * must come after setText, because it places and clamps the box using that size, replaces the
 * bubble at the same seat in Game.widgets, and registers through super.show. Each update counts
 * down the lifetime, removes the widget at zero and moves the emote; paint draws either the emote
 * image or an outlined box of lines.
 */
public final class SpeechBubble extends BaseWidget {

    private String[] lines;
    private int width;
    private int height;
    /** The seat (slot) it is shown at: a seat shows one bubble at a time. */
    private int seat;
    /** Index of the emote to display, or -1. */
    private int iconIndex;
    /** Pixel offset of the animated emote. */
    private Interpolator offset;
    /** Animation step and direction of the emote. */
    private Interpolator velocity;
    /**
     * Ticks left before removal; a value of 0 or less is never counted down, so update never
     * removes the bubble.
     */
    private int timeLeft;
    /** Maximum line width used when wrapping the text. */
    private int wrapWidth;
    /** Top edge of the bubble. */
    private int y;
    /** Left edge of the bubble. */
    private int x;
    /** Per-line emoticon index, or -1 for plain text. */
    private int[] lineIcons;
    /** Angles for the circular emote motion. */
    private static int[] angles;

    static {
        CalraRel.classLoaded("ir");
        ResourceLoader.loadResource("/main");
        new ImageStrip(ResourceLoader.loadImage("arrowPopup"), 9, 9);
        ResourceLoader.bundle = null;
        // Ten values 0, 36, ..., 324, indexed by velocity.x for emote 0.
        angles = new int[10];
        for (int i = 0; i < 10; i++) {
            angles[i] = i * 36;
        }
    }

    public SpeechBubble() {
        iconIndex = -1;
        offset = new Interpolator();
        // Emote 0 starts at angles[1], and the bounce emotes move 2 px per tick.
        velocity = new Interpolator(1, 1);
        y = 20;
        wrapWidth = 60;
    }

    public final void show(int lifetimeTicks, int slot, int centerX, int centerY) {
        seat = slot;
        switch (slot) {
            case 0:
                int i = BaseScreen.players.size();
                break;
        }
        // Centres the box on the point: centerX 100 with width 40 gives x 80.
        x = centerX - width / 2;
        y = centerY - height / 2;
        // For slot 2 the box moves up another half height, so its bottom edge lands on centerY.
        if (slot == 2) {
            y -= height / 2;
        }
        if (x < 3) {
            x = 3;
        }
        // The right-edge clamp runs after the left one, so it wins when the box is wider than the
        // screen.
        if (x + width > Game.screenWidth) {
            x = Game.screenWidth - width;
        }
        if (y < 10) {
            y = 10;
        }
        // Keeps 9 px between the bubble's bottom and the button bar: with screen height 320,
        // button height 20 and height 36, y is at most 255.
        if (y + height + 9 > Game.screenHeight - BaseScreen2.buttonHeight) {
            y = (Game.screenHeight - BaseScreen2.buttonHeight) - (height + 9);
        }
        timeLeft = lifetimeTicks;
        // Removes the first bubble already at this seat, which may be this one if it is shown
        // again, before super.show adds it; the break stops the loop once the vector has shifted.
        for (int j = 0; j < Game.widgets.size(); j++) {
            BaseWidget widget = (BaseWidget) Game.widgets.elementAt(j);
            if (widget instanceof SpeechBubble) {
                SpeechBubble bubble = (SpeechBubble) widget;
                if (bubble.seat == seat) {
                    Game.widgets.removeElement(bubble);
                    break;
                }
            }
        }
        super.show();
    }

    public final void setText(String text) {
        // Empty or single-space text leaves the previous lines and size in place.
        if (text == null || text.equals("") || text.equals(" ")) {
            return;
        }
        if (text != null) {
            for (int i = 0; i < TextConstants.emotionNames.length; i++) {
                if (text
                        .equals((new StringBuffer("~")).append(TextConstants.emotionNames[i]).toString())) {
                    velocity.x = 1;
                    velocity.y = 1;
                    offset.x = 0;
                    offset.y = 0;
                    iconIndex = i;
                    break;
                }
            }

        }
        lines = Fonts.normalFont.wrapText(text, wrapWidth);
        // Keep only the last three lines
        if (lines.length > 3) {
            String lastLines[] = new String[3];
            int j = lines.length - 1;
            for (int k = 2; k >= 0; k--) {
                lastLines[k] = lines[j--];
            }
            lines = lastLines;
        }
        for (int l = 0; l < lines.length; l++) {
            lines[l] = lines[l].trim();
        }
        width = 0;
        for (int line = 0; line < lines.length; line++) {
            // Adds 10 px of padding to each line; below, the box is kept at least 30 px wide.
            int lineWidth = Fonts.normalFont.getStringWidth(lines[line]) + 10;
            if (width < lineWidth) {
                width = lineWidth;
            }
        }
        if (width < 30) {
            width = 30;
        }
        lineIcons = new int[lines.length];
        for (int line = 0; line < lines.length; line++) {
            // A line that, after trimming, is exactly one emoticon code is drawn as an icon
            // instead of text.
            lineIcons[line] = emoticonIndex(lines[line]);
        }
        // Each line takes 18 px; an emote replaces the measured box with a fixed 50 by 50.
        height = lines.length * 18;
        if (iconIndex != -1) {
            width = 50;
            height = 50;
        }
    }

    private static int emoticonIndex(String text) {
        for (int i = 0; i < TextConstants.emoticons.length; i++) {
            if (text.equals(TextConstants.emoticons[i])) {
                return i;
            }

        }
        return -1;

    }

    public final void update() {
        if (timeLeft > 0) {
            timeLeft--;
            // The widget removes itself only on the tick the count reaches zero; the emote step
            // below still runs on that tick.
            if (timeLeft == 0) {
                Game.widgets.removeElement(this);
            }
        }
        if (iconIndex != -1) {
            switch (iconIndex) {
                case 0:
                    // Shifting by 10 scales the product down by 1024; velocity.x walks the angle
                    // table and wraps from 9 back to 0.
                    offset.x = (5 * Log.cos(Log.normalizeAngle(angles[velocity.x]))) >> 10;
                    offset.y = -(5 * Log.sin(Log.normalizeAngle(angles[velocity.x]))) >> 10;
                    velocity.x++;
                    if (velocity.x >= 10) {
                        velocity.x = 0;
                        return;
                    }
                    break;
                case 1:
                case 4:
                case 7:
                    // Bounce: offset.y goes 0, 2, 4, 6 and then reverses, so it swings between -6
                    // and 6.
                    offset.y += velocity.y << 1;
                    if (Math.abs(offset.y) > 4) {
                        velocity.y = -velocity.y;
                        return;
                    }
                    break;
                case 2:
                case 5:
                case 6:
                case 8:
                    offset.x = Log.random(2);
                    offset.y = Log.random(2);
                    break;
                case 3:
                case 9:
                    offset.x += velocity.x << 1;
                    if (Math.abs(offset.x) > 4) {
                        velocity.x = -velocity.x;
                        return;
                    }
                    break;
            }
        }
    }

    public final void paint(Graphics g) {
        if (iconIndex != -1) {
            // Resets the clip to the full screen so an earlier clip cannot cut the emote off.
            g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
            g.drawImage(EmoticonPicker.images[iconIndex],
                    x + width / 2 + offset.x,
                    y + height / 2 + offset.y, Graphics.HCENTER | Graphics.VCENTER);
            return;
        }
        // The outline starts one pixel above and to the left of the box.
        Game.renderer.drawOutlineBox(g, y - 1, x - 1, width + 1, height + 1);
        for (int i = 0; i < lines.length; i++) {
            if (lineIcons[i] != -1) {
                // Icons are centred 7 px below the line's top; text lines start 2 px below the box
                // top, 18 px apart.
                EmoticonPicker.strip.drawFrameAnchored(lineIcons[i], (x + 1) + width / 2, (y + 2) + (i * 18) + 7, 0, Graphics.HCENTER | Graphics.VCENTER, g);
            } else {
                Fonts.normalFont.drawString(g, lines[i], (x - 2) + width / 2, (y + 2) + (i * 18), 2);
            }
        }
    }

    public static void staticClinitSuperClone() {
        calrarel.CalraRel.classLoaded("ir");
        ResourceLoader.loadResource("/main");
        new ImageStrip(ResourceLoader.loadImage("arrowPopup"), 9, 9);
        ResourceLoader.bundle = null;
        angles = new int[10];
        for (int i = 0; i < 10; i++) {
            angles[i] = i * 36;
        }

    }

    public static void staticSuperCleaningRoutine() {
        // After this, update throws NullPointerException for emote 0 until staticClinitSuperClone
        // rebuilds angles.
        angles = null;
    }
}
