package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import calrarel.CalraRel;

public abstract class Widget {
    public static int lineHeight;
    public static int bottomMargin;
    public Command2 leftCommand;
    public Command2 rightCommand;
    public static Image backgroundImage;
    protected Command2 centerCommand;
    public boolean dirty = false;
    public static int targetOffset;
    public static int offset;
    private static int speed;
    private static int delta;
    public static int scrollOffset;
    public static int slideX;
    public static int slideY;
    public static MovingPoint[] hotspots;

    static {
        CalraRel.classLoaded("wf");
        lineHeight = TextRenderer.instance.getLineHeight() + 6;
        hotspots = new MovingPoint[3];
    }

    public static void layoutHotspots() {
        hotspots[0] = new MovingPoint(0, GameState.screenHeight - 24);
        hotspots[1] = new MovingPoint(GameState.screenCenterX - 20, GameState.screenHeight - 24);
        hotspots[2] = new MovingPoint(GameState.screenWidth - 40, GameState.screenHeight - 24);
        if (GameState.screenWidth > 200) {
            bottomMargin = 25;
        } else {
            bottomMargin = 15;
        }
    }

    public void show() {
        GameState.clearKeys();
        GameState.currentScreen = this;
        ((Canvas) GameCanvas2.instance).setFullScreenMode(true);
    }

    public void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameState.screenWidth, GameState.screenHeight);
        GameState.renderer.drawBackground(g);
        if (Dialog.getInstance().visible) {
            GameState.renderer.drawCommands(g, Dialog.getInstance().leftCommand, Dialog.getInstance().rightCommand, Dialog.getInstance().centerCommand);
        } else {
            GameState.renderer.drawCommands(g, leftCommand, rightCommand, centerCommand);
        }
    }

    public abstract void update();

    public void handleInput() {
        int i;
        if (GameState.pointerUp) {
            for (i = 0; i < 3; i++) {
                if (GameState.isPointerInside(hotspots[i].currentX, hotspots[i].currentY, 40, 22)) {
                    switch (i) {
                        case 0:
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
                            } else if (!(leftCommand == null || leftCommand.task == null || (GameState.currentScreen instanceof GameProtocol))) {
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
        if (GameState.keyPressed[5]) {
            GameState.keyPressed[5] = false;
            if (Dialog.getInstance().visible) {
                Dialog.getInstance().rightCommand.task.execute();
            } else if (rightCommand != null && rightCommand.task != null) {
                rightCommand.task.execute();
            } else if (leftCommand != null && leftCommand.task != null && !(GameState.currentScreen instanceof GameProtocol)) {
                leftCommand.task.execute();
            }
        }
        if (GameState.keyPressed[12]) {
            GameState.keyPressed[12] = false;
            if (Dialog.getInstance().visible) {
                Dialog.getInstance().leftCommand.task.execute();
            } else if (leftCommand != null && leftCommand.task != null) {
                leftCommand.task.execute();
            }
        }
        if (GameState.isRimDevice) {
            if (GameState.keyReleased[13]) {
                GameState.keyReleased[13] = false;
                if (Dialog.getInstance().visible) {
                    Dialog.getInstance().centerCommand.task.execute();
                } else if (centerCommand != null && centerCommand.task != null) {
                    centerCommand.task.execute();
                }
            }
        } else if (GameState.keyPressed[13]) {
            GameState.keyPressed[13] = false;
            if (Dialog.getInstance().visible) {
                Dialog.getInstance().centerCommand.task.execute();
            } else if (centerCommand != null && centerCommand.task != null) {
                centerCommand.task.execute();
            }
        }
    }

    public void onPressed(int x) {
    }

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
        slideX = -GameState.screenWidth;
    }

    public void slideIn() {
        slideX = GameState.screenWidth << 1;
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("wf");
        lineHeight = TextRenderer.instance.getLineHeight() + 6;
        hotspots = new MovingPoint[3];
    }

    public static void staticSuperCleaningRoutine() {
        bottomMargin = 0;
        backgroundImage = null;
        targetOffset = 0;
        offset = 0;
        speed = 0;
        delta = 0;
        scrollOffset = 0;
        slideX = 0;
        slideY = 0;
        hotspots = null;
    }
}
