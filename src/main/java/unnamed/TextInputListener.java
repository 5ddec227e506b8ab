/*
 * Handles commands from a native TextBox. On OK, the typed text goes to the owning Button's
 * submit. On any command, the display returns to the game canvas in full-screen mode.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import calrarel.FakeDisplay;
import calrarel.CalraRel;

final class TextInputListener implements CommandListener {
    private Button owner;
    private final TextBox inputBox;

    static {
        CalraRel.classLoaded("we");
    }

    TextInputListener(Button owner, TextBox inputBox) {
        this.owner = owner;
        this.inputBox = inputBox;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // When CalraRel.previewCommandAction returns true it has claimed the event, and none of
        // the handling below runs.
        if (!CalraRel.previewCommandAction(this, command, displayable)) {
            if (command.getLabel().equals("OK")) {
                this.owner.submit(this.inputBox.getString());
            }
            // The canvas is restored for every label, so a non-OK command closes the text box
            // without submitting.
            FakeDisplay.getDisplay(Button.midlet).setCurrent(Button.canvas);
            Button.canvas.setFullScreenMode(true);
        }
    }

    public static void staticClinitSuperClone() {
        CalraRel.classLoaded("we");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
