/*
 * Base for full-screen views. show makes a widget current, paint draws the soft-key bar with three
 * commands, and handleInput turns taps on three bottom hotspots or soft-key flags into command
 * tasks. While Dialog's instance is visible, its commands replace the widget's own in both
 * painting and input. The static state is shared by every widget: the hotspots placed by
 * layoutHotspots, and the slide and scroll values stepped by animateSlide.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public abstract class Widget {
    /**
     * Font line height plus 6 px of spacing.
     */
    public static int lineHeight;
    public static int bottomMargin;
    public Message3 leftCommand;
    public Message3 rightCommand;
    public static Image backgroundImage;
    protected Message3 centerCommand;
    public boolean dirty = false;
    public static int targetOffset;
    public static int offset;
    private static int speed;
    private static int delta;
    public static int maxOffset;
    public static int slideX;
    public static int slideY;
    /**
     * Three tap targets that stay empty until layoutHotspots fills them, which must happen before
     * handleInput sees a pointer release.
     */
    public static MovingPoint[] hotspots;

    static {
        CalraRel.classLoaded("wf");
        lineHeight = FontRenderer.instance.getLineHeight() + 6;
        hotspots = new MovingPoint[3];
    }

    public static void layoutHotspots() {
        // All hotspots sit 24 px above the bottom; the middle one is shifted 20 px left so its 40
        // px width straddles the screen center.
        hotspots[0] = new MovingPoint(0, va.screenHeight - 24);
        hotspots[1] = new MovingPoint(va.screenCenterX - 20, va.screenHeight - 24);
        hotspots[2] = new MovingPoint(va.screenWidth - 40, va.screenHeight - 24);
        // Screens wider than 200 px get a 25 px margin, and others get 15.
        if (va.screenWidth > 200) {
            bottomMargin = 25;
        } else {
            bottomMargin = 15;
        }
    }

    public void show() {
        va.clearKeys();
        // Pending keys are cleared first, so a key press that opened this view does not also act
        // on it.
        va.currentScreen = this;
        GameCanvas2.instance.setFullScreenMode(true);
    }

    public void paint(Graphics g) {
        // Resets any translation and the clip so the bar is drawn in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, va.screenWidth, va.screenHeight);
        va.background.drawSoftKeyBar(g);
        if (Dialog.getInstance().visible) {
            va.background.drawCommands(g, Dialog.getInstance().leftCommand, Dialog.getInstance().rightCommand, Dialog.getInstance().centerCommand);
        } else {
            va.background.drawCommands(g, leftCommand, rightCommand, centerCommand);
        }
    }

    public abstract void update();

    public void handleInput() {
        int i;
        // A release is tested against each 40 by 22 hotspot. Index 0 runs the left command, index
        // 1 (the middle position) the right command, and index 2 (the right edge) the center
        // command.
        if (va.pointerUp) {
            for (i = 0; i < 3; i++) {
                if (va.isPointerInside(hotspots[i].currentX, hotspots[i].currentY, 40, 22)) {
                    switch (i) {
                        case 0:
                            // A visible dialog must have all three commands with tasks, since they
                            // are run without null checks.
                            if (Dialog.getInstance().visible) {
                                Dialog.getInstance().leftCommand.task.execute();
                                break;
                            } else if (leftCommand != null && leftCommand.task != null) {
                                leftCommand.task.execute();
                            }
                            break;
                        case 1:
                            if (Dialog.getInstance().visible) {
                                Dialog.getInstance().rightCommand.task.execute();
                                break;
                            } else if (rightCommand != null && rightCommand.task != null) {
                                rightCommand.task.execute();
                                break;
                            } else if (!(leftCommand == null || leftCommand.task == null || (va.currentScreen instanceof GameScreen))) {
                                leftCommand.task.execute();
                            }
                            break;
                        case 2:
                            if (Dialog.getInstance().visible) {
                                Dialog.getInstance().centerCommand.task.execute();
                                break;
                            } else if (centerCommand != null && centerCommand.task != null) {
                                centerCommand.task.execute();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        // Key flag 5 is consumed and uses the same right-then-left fallback as the middle hotspot.
        if (va.keyPressed[5]) {
            va.keyPressed[5] = false;
            if (Dialog.getInstance().visible) {
                Dialog.getInstance().rightCommand.task.execute();
            } else if (rightCommand != null && rightCommand.task != null) {
                rightCommand.task.execute();
            } else if (leftCommand != null && leftCommand.task != null && !(va.currentScreen instanceof GameScreen)) {
                leftCommand.task.execute();
            }
        }
        // Key flag 12 runs the left command.
        if (va.keyPressed[12]) {
            va.keyPressed[12] = false;
            if (Dialog.getInstance().visible) {
                Dialog.getInstance().leftCommand.task.execute();
            } else if (leftCommand != null && leftCommand.task != null) {
                leftCommand.task.execute();
            }
        }
        // When va.isRimDevice is set, the center command fires when key 13 is released; otherwise
        // it fires when key 13 is pressed.
        if (va.isRimDevice) {
            if (va.keyReleased[13]) {
                va.keyReleased[13] = false;
                if (Dialog.getInstance().visible) {
                    Dialog.getInstance().centerCommand.task.execute();
                } else if (centerCommand != null && centerCommand.task != null) {
                    centerCommand.task.execute();
                }
            }
        } else if (va.keyPressed[13]) {
            va.keyPressed[13] = false;
            if (Dialog.getInstance().visible) {
                Dialog.getInstance().centerCommand.task.execute();
            } else if (centerCommand != null && centerCommand.task != null) {
                centerCommand.task.execute();
            }
        }
    }

    public void onPressed(int keyCode) {
    }

    /**
     * Each call halves the slide, for example 100, 50, 25, 12, 6, 3, 1, 0. A negative value stalls
     * at -1 because 1 >> 1 is 0, hence the reset. offset moves a quarter of its gap per call, with
     * speed keeping the remaining sixteenths: target 100 from 0 gives offset 25, then 43, with
     * speed 12 carried.
     */
    public static void animateSlide() {
        if (slideX != 0) {
            slideX += -slideX >> 1;
        }
        if (slideX == -1) {
            slideX = 0;
        }
        if (slideY != 0) {
            slideY += -slideY >> 1;
        }
        if (slideY == -1) {
            slideY = 0;
        }
        if (offset != targetOffset) {
            delta = (targetOffset - offset) << 2;
            speed += delta;
            offset += speed >> 4;
            speed &= 15;
        }
    }

    public void slideOut() {
        // Starts one screen width off the left edge; animateSlide brings slideX back to 0.
        slideX = -va.screenWidth;
    }

    public void slideIn() {
        // Starts two screen widths to the right and eases back to 0.
        slideX = va.screenWidth << 1;
    }

    /**
     * Repeats the static initializer and recomputes lineHeight from the current font.
     */
    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wf");
        lineHeight = FontRenderer.instance.getLineHeight() + 6;
        hotspots = new MovingPoint[3];
    }

    public static void staticSuperCleaningRoutine() {
        // Resets the statics except lineHeight. hotspots becomes null, so staticClinitSuperClone
        // and then layoutHotspots must run again before pointer input is handled.
        bottomMargin = 0;
        backgroundImage = null;
        targetOffset = 0;
        offset = 0;
        speed = 0;
        delta = 0;
        maxOffset = 0;
        slideX = 0;
        slideY = 0;
        hotspots = null;
    }
}
