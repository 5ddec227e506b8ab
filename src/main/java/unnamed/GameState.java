/*
 * Shows a form of labelled input fields drawn over another screen, kept as one shared instance.
 * showInputDialog stores the fields and labels, stacks them down the screen and focuses the first,
 * then showScreen records the screen beneath and makes this form Game.activeDialog. While it is
 * active, the up and down keys move the focus with wraparound, typed keys go to the focused field,
 * and update and paint run over every field. release deactivates all fields and gives up the
 * active-dialog slot.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import calrarel.CalraRel;

/**
 * GameMidlet's form dialog: a title, a line under it, labelled text fields and a done button, shown over a
 * screen (the change of password). Up/down move between the fields; its close (fi) lets the fields go.
 */
public final class GameState extends Screen {
    private static GameState instance;
    /** the field that has the focus, null when none */
    public BoxLayout current;
    private BoxLayout[] boxes;
    private String[] labels;
    private String title = "";
    private String subtitle = "";
    private BaseScreen2 screen;
    /**
     * Index into boxes of the focused field; setBoxes resets it to 0.
     */
    private int focus;

    static {
        CalraRel.classLoaded("ep");
    }

    public static GameState getInstance() {
        if (instance == null) {
            instance = new GameState();
        }
        return instance;
    }

    public GameState() {
        leftCommand = new TaskEntry("Đóng", new fi(this));
    }

    /** The form's fields (labels above them), its done button, title and the line under it. */
    public final void showInputDialog(BoxLayout[] fields, String[] labels, TaskEntry done, String title, String subtitle) {
        setBoxes(this, fields);
        setLabels(this, labels);
        // Null titles become empty strings so paint always has text to draw.
        this.title = title == null ? "" : title;
        this.subtitle = subtitle == null ? "" : subtitle;
        rightCommand = done;
        // Each field is placed one line height plus 2 below the running y, then y moves past the
        // field and 6 more. With a line height of 12 and a cell height of 20, the first field sits
        // at 64 and the second at 104, which leaves room above each for its label.
        int y = 50;
        for (int i = 0; boxes != null && i < boxes.length; i++) {
            y += Fonts.normalFont.getLineHeight() + 2;
            boxes[i].x = 16;
            boxes[i].y = y;
            boxes[i].width = Game.screenWidth - 32;
            boxes[i].height = BaseScreen2.cellHeight;
            y += BaseScreen2.cellHeight + 6;
        }
        // Focuses the first field, or, when there are no fields, sets current and focusedInput to
        // null.
        setFocus(0);
    }

    /** Shows the form over the screen. */
    public final void showScreen(BaseScreen2 under) {
        setScreen(this, under);
        Game.activeDialog = this;
    }

    /** The form's focus owner: release() lets the focused field go. */
    public static GameState getHandler(GameState form) {
        // Returns the same form it is given.
        return form;
    }

    public final void release() {
        for (int i = 0; boxes != null && i < boxes.length; i++) {
            // Every field is deactivated, so none keeps drawing as focused after the form closes.
            boxes[i].active = false;
        }
        focusedInput = null;
        // Only clears the active dialog if this form still holds it, so a different dialog shown
        // in the meantime stays open.
        if (Game.activeDialog == this) {
            Game.activeDialog = null;
        }
    }

    public static void setBoxes(GameState form, BoxLayout[] fields) {
        form.boxes = fields;
        // A new set of fields always starts with the focus on the first one.
        form.focus = 0;
    }

    public static void setLabels(GameState form, String[] labels) {
        form.labels = labels;
    }

    public static void setScreen(GameState form, BaseScreen2 under) {
        form.screen = under;
    }

    private void setFocus(int index) {
        if (boxes == null || boxes.length == 0) {
            current = null;
            focusedInput = null;
            return;
        }
        focus = index;
        for (int i = 0; i < boxes.length; i++) {
            // Exactly one field, the one at index, is marked active.
            boxes[i].active = i == index;
        }
        current = boxes[index];
        // focusedInput is where onKey forwards keys, so it must follow the focus.
        focusedInput = current;
    }

    public final void onKey(int keyCode) {
        if (focusedInput != null) {
            // The focused field handles the key before the base class sees it.
            focusedInput.onKey(keyCode);
        }
        super.onKey(keyCode);
    }

    public final void update() {
        for (int i = 0; boxes != null && i < boxes.length; i++) {
            boxes[i].update();
        }
    }

    public final void handleInput() {
        if (boxes != null && boxes.length > 0) {
            if (Game.keys[2]) {
                Game.keys[2] = false;
                // Adding the length before taking the remainder keeps the index non-negative: with
                // 3 fields, up from field 0 gives (0 + 3 - 1) % 3 = 2.
                setFocus((focus + boxes.length - 1) % boxes.length);
            } else if (Game.keys[8]) {
                Game.keys[8] = false;
                setFocus((focus + 1) % boxes.length);
            }
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        // Undoes any translation left on the graphics context so the form draws in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        // The frame stops cellHeight above the inset bottom edge.
        Game.renderer.drawFrame(g, 8, 8, Game.screenWidth - 16, Game.screenHeight - 16 - BaseScreen2.cellHeight);
        Fonts.normalFont.drawString(g, title, Game.centerX, 14, 2);
        Fonts.normalFont.drawString(g, subtitle, Game.centerX, 16 + Fonts.normalFont.getLineHeight(), 2);
        for (int i = 0; boxes != null && i < boxes.length; i++) {
            if (labels != null && i < labels.length && labels[i] != null) {
                // The label sits one line height plus 1 above its field, inside the gap the layout
                // left.
                Fonts.normalFont.drawString(g, labels[i], boxes[i].x, boxes[i].y - Fonts.normalFont.getLineHeight() - 1, 0);
            }
            boxes[i].paint(g);
        }
        super.paint(g);
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("ep");
    }

    public static void staticSuperCleaningRoutine() {
        // Drops the shared form, so the next getInstance builds a new one.
        instance = null;
    }
}
